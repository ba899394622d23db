/*
 * Loads property recommendations for a similar-properties screen and publishes them as
 * SimilarPropertiesGameState. From its arguments, onViewModelCreated chooses to show a passed
 * property list, fetch post-lead or push recommendations, or post NoPropertyError. A fetch is one
 * Rx chain. The anonymous user id becomes a RecommendationOptions.Builder, which receives
 * location, listing, portal, source and quantity, is built and is sent to
 * GetRecommendationsInteractor. The recommenders' properties are then mapped to Property objects
 * and, for push, filtered by the saved filter's business type.
 */
package com.project.vivareal.propertyDetails.viewmodel

import android.content.Context
import android.net.Uri
import com.adjust.sdk.Adjust
import com.jalderex.core.Portal
import com.jalderex.core.domain.entity.recommendations.RecommendationOptions
import com.jalderex.core.domain.entity.recommendations.RecommendationOptions.Builder
import com.jalderex.core.domain.entity.recommendations.Recommender
import com.jalderex.core.domain.interactor.recommendations.GetRecommendationsInteractor
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionSavedHistoryInteractor
import com.project.vivareal.core.common.BaseViewModel
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.core.controllers.UserController
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.npv.ListingPropertyMapper
import com.project.vivareal.core.tasks.SimilarListTask
import com.project.vivareal.pojos.Property
import com.project.vivareal.propertyDetails.viewmodel.states.SimilarPropertiesGameState
import com.project.vivareal.propertyDetails.viewmodel.states.SimilarPropertiesGameState.NoPropertyError
import com.project.vivareal.propertyDetails.viewmodel.states.SimilarPropertiesGameState.NoRecommendations
import com.project.vivareal.propertyDetails.viewmodel.states.SimilarPropertiesGameState.OnRecommendationsLoadError
import com.project.vivareal.propertyDetails.viewmodel.states.SimilarPropertiesGameState.OnRecommendationsLoaded
import io.reactivex.Observable

class SimilarPropertiesGameViewModel(
    private val getRecommendationsInteractor: GetRecommendationsInteractor,
    private val getLocationSuggestionSavedHistoryInteractor: GetLocationSuggestionSavedHistoryInteractor,
    private val userController: UserController,
    private val systemPreferences: SystemPreferences
) : BaseViewModel<SimilarPropertiesGameState>(SimilarPropertiesGameState.IDLE) {

    companion object {
        const val SLOTS: Int = 1
        const val MAX_QUANTITY: Int = 10
        const val MAX_QUANTITY_FACTOR_PUSH: Int = 3
        const val DEFAULT_SOURCE: String = "POST_LEAD"
    }

    /**
     * Nothing runs until subscribe, and the subscription is added to disposables. A list left
     * empty after mapping and filtering posts NoRecommendations rather than an empty loaded list.
     */
    fun getRecommendations(listingId: String?, source: String) {

        val userIdentifier = userController.getAnonymousId()
        val optionsBuilder = createOptionsWithUserId(userIdentifier)
                .andDefaultOptions(listingId = listingId,
                                   source = source)
        val recommendations = optionsBuilder.thenFetchRecommendations()
        recommendations
                .andMigrateRecommendationsToProperty(source = source)
                .subscribe({ migrated -> if (!migrated.isEmpty()) _state.postValue(OnRecommendationsLoaded(migrated)) else _state.postValue(NoRecommendations) },
                   { error -> _state.postValue(OnRecommendationsLoadError(error)) })
                .disposedBy(disposables)
    }

    private fun createOptionsWithUserId(userId: Observable<String>): Observable<RecommendationOptions.Builder> {
        return userId
            .map { currentId ->
                val recentLocations = getLocationSuggestionSavedHistoryInteractor.execute()
                val optionsBuilder = RecommendationOptions.Builder()
                        .withIdentifier(currentId)
                // The most recent searched location narrows the recommendations
                if(recentLocations.isNotEmpty()) {
                    // Only the first history entry is used, and only when both its address and
                    // point are non-null; otherwise no location is set.
                    recentLocations
                        .firstOrNull()
                        ?.address
                        ?.point
                        ?.let { optionsBuilder.withLocation(it) }
                }
                optionsBuilder
            }
    }

    private fun Observable<Builder>.andDefaultOptions(listingId: String?, source: String)
    : Observable<Builder> =
        this.map { optionsBuilder ->
            optionsBuilder.withSlots(SLOTS)
            optionsBuilder.withPortal(Portal.VIVA_REAL)
            optionsBuilder.withSource(source)
            // A null listingId leaves the listing option unset.
            listingId?.let { optionsBuilder.withListing(it) }
            // Push sources request 3 * 10 = 30 items and all others request 10. Push results are
            // later narrowed by business type, which can drop some of them.
            if (source == SimilarListTask.SIMILAR_SOURCE_PUSH) optionsBuilder.withQuantity(MAX_QUANTITY_FACTOR_PUSH * MAX_QUANTITY)
            else optionsBuilder.withQuantity(MAX_QUANTITY)
            optionsBuilder
        }

    /**
     * Each emitted builder is built and sent as one interactor request, and the single result is
     * converted so the chain stays an Observable.
     */
    private fun Observable<Builder>.thenFetchRecommendations()
    : Observable<List<Recommender>> =
        this.flatMap { builder ->
            getRecommendationsInteractor
                    .execute(builder.build())
                    .mainThreadSafe()
                    .toObservable()
        }

    private fun Observable<List<Recommender>>.andMigrateRecommendationsToProperty(source: String?)
    : Observable<List<Property>> {
       // Flattens every recommender's properties into one list, in recommender order.
       return this.map { recommendations ->
            recommendations.flatMap { it.properties }
        }
        .map { recommendations -> ListingPropertyMapper.toProperties(recommendations) }

        .map { migrated ->
            val currentFilter = systemPreferences.loadCurrentFilter()
            // The current filter is loaded on every emission, so the push filter uses whatever
            // filter is saved when results arrive.
            return@map when (source) {
                // Push recommendations only keep the business type of the current filter
                SimilarListTask.SIMILAR_SOURCE_PUSH -> {
                    migrated.filter { it.businessId == currentFilter.businessId }
                }
                else -> migrated
            }
        }
    }

    /**
     * Null values are dropped first, so a key mapped to null counts as absent. The branches are
     * checked in order: a property list wins; PropertyId without extra_deep_url fetches post-lead;
     * extra_deep_url fetches push, using PropertyId if present; anything else posts
     * NoPropertyError.
     */
    fun onViewModelCreated(arguments: Map<String, Any?>) {
        val cleanArguments = arguments.filterValues { it != null }

        when {
            cleanArguments.containsKey("propertyList") -> {
                // A value of another type makes the cast yield null, which posts an empty
                // OnRecommendationsLoaded, not NoRecommendations.
                val propertyList = cleanArguments["propertyList"] as? java.util.ArrayList<Property>

                _state.postValue(OnRecommendationsLoaded(propertyList ?: emptyList<Property>()))
            }
            cleanArguments.containsKey("PropertyId") && !cleanArguments.containsKey("extra_deep_url") -> {
                val propertyId: String? = cleanArguments["PropertyId"]?.toString()
                getRecommendations(listingId = propertyId, source = SimilarListTask.SIMILAR_SOURCE_POST_LEAD)
            }
            cleanArguments.containsKey("extra_deep_url") -> {
                val propertyId: String? = cleanArguments["PropertyId"]?.toString()
                getRecommendations(propertyId, SimilarListTask.SIMILAR_SOURCE_PUSH)
            }
            else -> _state.postValue(NoPropertyError)
        }
    }

    /**
     * Returns null without calling Adjust when url is null; otherwise it passes the URL to
     * Adjust.appWillOpenUrl and returns Unit.
     */
    fun trackDeepLinkCampaigns(context: Context, url: Uri?): Unit? =
        url?.let { Adjust.appWillOpenUrl(url, context) }
}
