/*
 * Drives the onboarding screen by loading filter rules and a page of suggested listings, and
 * reports each outcome as an OnBoardingState. Loading filter rules is wrapped in progress on and
 * progress off states. Suggested listings start from the saved filter params and add addresses
 * from the saved location suggestion history. The listings are then fetched, and the mapped
 * properties are paired with a count. Subscriptions are added to the inherited disposables.
 */
package com.project.vivareal.viewmodel.onboarding

import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.interactor.filters.FilterRulesInteractor
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor
import com.jalderex.core.domain.interactor.listing.GetListingsInteractor
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionSavedHistoryInteractor
import com.project.vivareal.core.common.Constants
import com.project.vivareal.core.common.FilterBuilder
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.npv.ListingPropertyMapper
import com.project.vivareal.pojos.PropertyCount
import com.project.vivareal.core.common.BaseViewModel
import com.project.vivareal.viewmodel.onboarding.OnBoardingState.Normal
import com.project.vivareal.viewmodel.onboarding.OnBoardingState.OnError
import com.project.vivareal.viewmodel.onboarding.OnBoardingState.OnFilterRulesFetched
import com.project.vivareal.viewmodel.onboarding.OnBoardingState.OnProgress
import com.project.vivareal.viewmodel.onboarding.OnBoardingState.OnSuggestedListingsFetched

import io.reactivex.Single

class OnBoardingViewModel(
        private val filterRulesInteractor: FilterRulesInteractor,
        private val getListingsInteractor: GetListingsInteractor,
        private val suggestionSavedHistoryInteractor: GetLocationSuggestionSavedHistoryInteractor,
        private val loadFilterParamsInteractor: LoadFilterParamsInteractor
) : BaseViewModel<OnBoardingState>(Normal) {

    fun loadFilterRules() {
        // Progress is switched on before subscribing. Both callbacks switch it off before setting
        // the rules or the error, so each outcome is preceded by OnProgress(false).
        _state.value = OnProgress(true)
        filterRulesInteractor.execute()
                .mainThreadSafe()
                .subscribe({
                    _state.value = OnProgress(false)
                    _state.value = OnFilterRulesFetched(it)
                },{
                    _state.value = OnProgress(false)
                    _state.value = OnError(it)
                }).disposedBy(disposables)
    }

    fun loadSuggestedProperties() {
        // The saved filter params are read at call time. The builder, the saved-history addresses
        // and the listings request run only once the chain is subscribed below.
        buildSuggestedFilterParams(loadFilterParamsInteractor.execute())
                .map { builder ->
                    builder.withAddresses(suggestionSavedHistoryInteractor.execute().map { it.address })
                }.flatMap {
                    getListingsInteractor.execute(it.build())
                            .mainThreadSafe()
                            .map {
                                Pair(
                                        ListingPropertyMapper.toProperties(it.listings),
                                        PropertyCount(0, 0, 0, 0, 0).apply {
                                            developmentCount = 0
                                            expansionCount = 0
                                            nearbyCount = 0
                                            listingsCount = it.page?.uriPagination?.total ?: 0
                                        }
                                )
                            }
                }.subscribe({
                    _state.value = OnSuggestedListingsFetched(it.first, it.second)
                },{
                    _state.value = OnError(it)
                }).disposedBy(disposables)
    }

    /**
     * Builder creation is wrapped in Single.fromCallable, so it runs on subscription. Null params
     * start from FilterParams(). The defaults give page 1, offset 0, RESULTS_PER_PAGE_LIST
     * results, 5 developments and the RESULT category page.
     */
    fun buildSuggestedFilterParams(params: FilterParams?,
                                   page: Int = 1,
                                   from: Int = 0,
                                   developmentsSize: Int = 5
    ): Single<FilterParams.Builder> = Single.fromCallable {
        FilterParams.Builder(params ?: FilterParams())
                .withPage(page)
                .withFrom(from)
                .withSize(Constants.RESULTS_PER_PAGE_LIST)
                .withDevelopmentsSize(developmentsSize)
                .withIncludeFields(FilterBuilder.INCLUDE_FIELDS)
                .withCategoryPage("RESULT")
                .withIncludeFields(FilterBuilder.INCLUDE_FIELDS)
    }
}
