/*
 * Copies legacy search locations and recent searches into the suggestion and recent-search stores,
 * once, wrapped in an RxJava Completable. The work runs when the Completable is subscribed, on the
 * subscriber's thread, calling each interactor in turn. Existing suggestions are cleared first.
 * Map locations are skipped. With no legacy data, the location from the saved filter params is
 * used instead, or onboarding is invalidated if nothing is saved. Success and failure reach the
 * subscriber as onComplete or onError.
 */
package com.project.vivareal.npv.filter.migration

import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.entity.suggestion.RecentSearchItem
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor
import com.jalderex.core.domain.interactor.filters.SaveRecentSearchItemInteractor
import com.jalderex.core.domain.interactor.suggestions.ClearLocationSuggestionsInteractor
import com.jalderex.core.domain.interactor.suggestions.SaveSuggestedLocationInteractor
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.core.data.LastLocationRepository
import com.project.vivareal.core.data.RecentSearchLocationRepository
import com.project.vivareal.core.npv.mappers.LocationSuggestionMapper
import io.reactivex.Completable

class SearchLocationMigration(
    private val lastLocationRepository: LastLocationRepository,
    private val recentSearchRepository: RecentSearchLocationRepository,
    private val saveRecentSearchItemInteractor: SaveRecentSearchItemInteractor,
    private val saveLocationInteractor: SaveSuggestedLocationInteractor,
    private val clearLocationSuggestionsInteractor: ClearLocationSuggestionsInteractor,
    private val savedFilterParamsInteractor: LoadFilterParamsInteractor,
    private val systemPreferences: SystemPreferences
) {

    /**
     * Nothing runs until subscription, and each subscription checks the flag again.
     */
    fun migrateSearchLocations(): Completable =
        Completable.create { emitter ->
            try {
                if (!systemPreferences.isSearchLocationsMigrated) {
                    // Clearing first means the suggestions saved below replace older ones rather
                    // than adding to them.
                    clearLocationSuggestionsInteractor.execute()

                    val suggestedLocations =
                        lastLocationRepository.listAll()?.filter { !it.isMapLocation } ?: emptyList()

                    val recentSearchItems = recentSearchRepository.listAll() ?: emptyList()

                    // The flag is not set in this branch, so every later subscription runs it
                    // again, clearing suggestions each time.
                    if (recentSearchItems.isEmpty() && suggestedLocations.isEmpty()) {
                        val filterParams: FilterParams? = savedFilterParamsInteractor.execute()
                        if (filterParams != null) {
                            saveLocationInteractor.execute(
                                filterParams.getLocationSuggestionItem()
                            )
                        } else {
                            systemPreferences.invalidateOnBoarding()
                        }
                    } else {
                        suggestedLocations.forEach {
                            saveLocationInteractor.execute(
                                LocationSuggestionMapper.toLocationSuggestionItem(
                                    it
                                )
                            )
                        }
                        recentSearchItems.forEach {
                            saveRecentSearchItemInteractor.execute(
                                RecentSearchItem(
                                    locationSuggestion = LocationSuggestionMapper.toLocationSuggestionItem(
                                        it
                                    )
                                )
                            )
                        }
                        // The flag is set only after every copy has been saved.
                        systemPreferences.setSearchLocationsMigrated()
                    }
                }

                emitter.onComplete()
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
        }
}
