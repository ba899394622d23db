/*
 * Drives a property results screen by turning deep links, saved map or point-of-interest bounds,
 * and location history into listing requests, and publishing each outcome as a ResultPageState.
 * Deep-link results are zipped with the user's favorites so that each listing's saved flag is
 * correct before the list is emitted. Favorite taps are gated on a stored access token and lead
 * either to a login redirect, a removal confirmation, or a save. The class also loads
 * recommendations, decides whether to show a one-time privacy consent dialog, and sends analytics
 * events. Every Rx subscription is added to the shared disposables so it ends with the view model.
 */
package com.project.vivareal.core.mainlist

import com.google.android.gms.maps.model.LatLng
import com.jalderex.core.data.datasource.cloud.entity.UriFragments
import com.jalderex.core.domain.entity.LocationSuggestionType
import com.jalderex.core.domain.entity.listing.Listing
import com.jalderex.core.domain.entity.listing.Point
import com.jalderex.core.domain.entity.recommendations.RecommendationOptions
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem
import com.jalderex.core.domain.interactor.favorite.DeleteFavoriteInteractor
import com.jalderex.core.domain.interactor.favorite.FavoriteInteractor
import com.jalderex.core.domain.interactor.favorite.GetFavoriteListingsInteractor
import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor
import com.jalderex.core.domain.interactor.listing.GetListingsByUrlInteractor
import com.jalderex.core.domain.interactor.recommendations.GetRecommendationsInteractor
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionSavedHistoryInteractor
import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.events.consumers.listing.RankingRenderedEvent
import com.project.vivareal.analytics.Analytics
import com.project.vivareal.core.common.AnalyticsMapper
import com.project.vivareal.core.common.BaseViewModel
import com.project.vivareal.core.common.CuidVendingMachine
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.common.IAnalyticsManager
import com.project.vivareal.core.common.RemoteConfigContract
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.core.common.UriHandler
import com.project.vivareal.core.controllers.UserController
import com.project.vivareal.core.enums.ResultPageState
import com.project.vivareal.core.exceptions.NetworkException
import com.project.vivareal.core.exceptions.NoInternetConnectionException
import com.project.vivareal.core.ext.analytics.sendFavoriteClickedEvent
import com.project.vivareal.core.ext.autoRetry
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.managers.PrivacyTermConsentManager
import com.project.vivareal.core.net.request.RequestProperties
import com.project.vivareal.core.net.responses.SearchResponse
import com.project.vivareal.core.npv.ListingPropertyMapper
import com.project.vivareal.core.npv.mappers.LocationSuggestionMapper
import com.project.vivareal.pojos.Pagination
import com.project.vivareal.pojos.Property
import com.project.vivareal.pojos.PropertyCount
import com.project.vivareal.pojos.PropertyFilter
import com.project.vivareal.pojos.SearchLocation

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Calendar

import org.koin.java.KoinJavaComponent

import retrofit.RetrofitError

/**
 * Starts in ResultPageState.Idle. Every result, error, dialog request and redirect is reported
 * only by replacing the single _state value.
 */
class MainListViewModel : BaseViewModel<ResultPageState>(ResultPageState.Idle) {

    /**
     * Each dependency is a Koin `inject` delegate, so it is resolved on first access rather than
     * when the view model is built.
     */
    private val locationSuggestionHistoryInteractor: GetLocationSuggestionSavedHistoryInteractor by KoinJavaComponent.inject(GetLocationSuggestionSavedHistoryInteractor::class.java)
    private val requestProperties: RequestProperties by KoinJavaComponent.inject(RequestProperties::class.java)
    private val getListingsByUrl: GetListingsByUrlInteractor by KoinJavaComponent.inject(GetListingsByUrlInteractor::class.java)
    private val getFavoriteListings: GetFavoriteListingsInteractor by KoinJavaComponent.inject(GetFavoriteListingsInteractor::class.java)
    private val privacyTermConsentManager: PrivacyTermConsentManager by KoinJavaComponent.inject(PrivacyTermConsentManager::class.java)
    private val favoriteInteractor: FavoriteInteractor by KoinJavaComponent.inject(FavoriteInteractor::class.java)
    private val uriHandler: UriHandler by KoinJavaComponent.inject(UriHandler::class.java)
    private val errorHandler: ErrorHandler by KoinJavaComponent.inject(ErrorHandler::class.java)
    private val systemPreferences: SystemPreferences by KoinJavaComponent.inject(SystemPreferences::class.java)
    private val deleteFavoriteInteractor: DeleteFavoriteInteractor by KoinJavaComponent.inject(DeleteFavoriteInteractor::class.java)
    private val remoteConfig: RemoteConfigContract by KoinJavaComponent.inject(RemoteConfigContract::class.java)
    private val analyticsManager: IAnalyticsManager by KoinJavaComponent.inject(IAnalyticsManager::class.java)
    private val cuidVendingMachine: CuidVendingMachine by KoinJavaComponent.inject(CuidVendingMachine::class.java)
    private val recommendationsInteractor: GetRecommendationsInteractor by KoinJavaComponent.inject(GetRecommendationsInteractor::class.java)
    private val userController: UserController by KoinJavaComponent.inject(UserController::class.java)
    private val analytics: Analytics by KoinJavaComponent.inject(Analytics::class.java)
    private val loadFilterParams: LoadFilterParamsInteractor by KoinJavaComponent.inject(LoadFilterParamsInteractor::class.java)
    private val saveFilterParams: SaveFilterParamsInteractor by KoinJavaComponent.inject(SaveFilterParamsInteractor::class.java)

    /** Stores the search's params with the order the sort dialog saved. */
    fun applySort() {
        // Without stored filter params there is nothing to re-sort, so the method leaves storage
        // untouched.
        val params = loadFilterParams.execute() ?: return
        // The old "sort" entry is removed before the builder is created, and the builder then
        // takes its order from systemPreferences.propertySort.
        params.outputMap.remove("sort")
        val builder = FilterParams.Builder(params)
        PropertyFilter.orderBy(builder, systemPreferences.propertySort)
        saveFilterParams.execute(builder.build())
    }

    private fun handlePropertyResult(result: RequestProperties.PropertyResult) {
        // The result is posted, so it can be reported from whichever thread the subscription
        // delivers on. A null or empty property list becomes RequestPropertiesEmpty instead of a
        // success carrying no rows.
        _state.postValue(with(result) {
            if (propertyList.isNullOrEmpty()) {
                return@with ResultPageState.RequestPropertiesEmpty
            }

            return@with ResultPageState.RequestPropertiesSuccess(result)
        })
    }

    fun onFavoriteClick(property: Property) {
        // A user counts as logged in only when a stored token has a non-empty access token.
        if (isLoggedIn()) {
            handleFavoriteClick(property)
        } else {
            redirectToLogin(property)
        }
    }

    fun onDeepLink(deepLink: String) {
        requestPropertiesByDeepLink(deepLink)
    }

    fun requestPropertiesForMapLocation(page: Int) {
        // Loading is set synchronously, unlike the posted results, so it is in place before the
        // request below is subscribed.
        _state.value = ResultPageState.RequestPropertiesLoading
        // The last MAP entry in the history supplies the bounds. If there is no such entry, or it
        // is not a map location, both corners are null and the request goes out without bounds.
        with(locationSuggestionHistoryInteractor.execute()
                .findLast { it.type == LocationSuggestionType.MAP }
                ?.let { buildMapBounds(LocationSuggestionMapper.toSearchLocation(it), "southWest", "northEast") }) {
            requestPropertiesInBounds(page, this?.get("southWest"), this?.get("northEast"))
        }
    }

    fun requestPropertiesForPois(page: Int, deepLink: String) {
        // Amenity values are read only when the link text contains "amenity"; any other link sends
        // an empty list.
        val amenities = if (isAmenityLink(deepLink)) uriHandler.getQueryParameters(deepLink, "amenity") else emptyList()
        // Unlike the map case, this takes the first POIS entry in the history. A missing or
        // non-map entry again yields null corners.
        with(locationSuggestionHistoryInteractor.execute()
                .find { it.type == LocationSuggestionType.POIS }
                ?.let { buildMapBounds(LocationSuggestionMapper.toSearchLocation(it), "southWest", "northEast") }) {
            requestPropertiesInBounds(page, this?.get("southWest"), this?.get("northEast"), amenities)
        }
    }

    private fun postRequestError(e: Throwable) {
        // Raw throwables are normalised by toNetworkException before the screen sees them.
        _state.postValue(ResultPageState.RequestPropertiesError(toNetworkException(e)))
    }

    fun requestPropertiesByDeepLink(deepLink: String) {
        // The listing fetch and the favorites fetch are zipped, so nothing is emitted until both
        // succeed. The favorites fetch is retried once, and a failure in either one is posted as a
        // request error.
        getListingsByUrl
                .execute(deepLink)
                .mainThreadSafe()
                .doOnSuccess { savePagePlace(it.uriFragments) }
                .map { SearchResponse(it) }
                .map {
                    // Counts are copied from the response into PropertyCount in a fixed order:
                    // listings, development, nearby, expansion, mix.
                    RequestProperties.PropertyResult(
                            it.listings,
                            it.mix,
                            PropertyCount(it.listingsCount, it.developmentCount, it.nearbyCount, it.expansionCount, it.mixCount)
                    )
                }
                .zipWith(
                        getFavoriteListings.execute().mainThreadSafe().autoRetry(1),
                        BiFunction<RequestProperties.PropertyResult, List<Listing>, RequestProperties.PropertyResult> { result, favorites ->
                            // Marks every property that is among the user's favorites as saved
                            result.propertyList = result.propertyList.map { property ->
                                property.isSaved = favorites.any { property.propertyId == it.id }
                                // A match is by propertyId against the listing id, and non-matches
                                // are set false. For example, with favorites {A} and properties A
                                // and B, A is marked saved and B is cleared, even if B was
                                // previously saved.
                                property
                            }
                            return@BiFunction result
                        }
                )
                .subscribe(
                        { handlePropertyResult(it) },
                        { postRequestError(it) }
                )
                .disposedBy(disposables)
    }

    /** The page's place and business become the search's, which the list header names (as a deep-linked filter does). */
    private fun savePagePlace(fragments: UriFragments?) {
        // Only the first address is used. With no fragments or no addresses, neither the location
        // nor the filter is overwritten.
        val address = fragments?.addresses?.firstOrNull() ?: return
        // An address without a neighborhood is stored as a city-level suggestion; otherwise it is
        // stored as a neighborhood.
        val type = if (address.neighborhood.isNullOrEmpty()) LocationSuggestionType.CITY else LocationSuggestionType.NEIGHBORHOOD
        systemPreferences.saveLastLocation(LocationSuggestionMapper.toSearchLocation(LocationSuggestionItem(address, type)))
        // A new PropertyFilter replaces the saved one, so filters other than the business id are
        // not kept. Only "RENTAL" selects "RENTA"; anything else, including null, selects "VENTA".
        systemPreferences.saveCurrentFilter(PropertyFilter().apply { businessId = if (fragments.business == "RENTAL") "RENTA" else "VENTA" })
    }

    fun requestPropertiesInBounds(
            page: Int,
            southWest: LatLng?,
            northEast: LatLng?,
            amenities: List<String> = emptyList()
    ) {
        // isMapRequest is always false here, including when the bounds come from a map search.
        // Null corners are passed through unchanged.
        requestProperties
                .requestPropertiesFilters(
                        northEast = northEast,
                        southWest = southWest,
                        page = page,
                        isMapRequest = false,
                        amenities = amenities
                )
                .mainThreadSafe()
                .subscribe(
                        { handlePropertyResult(it) },
                        { postRequestError(it) }
                )
                .disposedBy(disposables)
    }

    fun loadRecommendations() {
        val recentSearches = locationSuggestionHistoryInteractor.execute()
        // The point comes from the last history entry; with an empty history no location is sent.
        val point = if (recentSearches.isNotEmpty()) recentSearches.last().address.point else null
        val options = buildRecommendationOptions(point)
        recommendationsInteractor.execute(options)
                .subscribe({ recommendations ->
                    val recommender = recommendations[0]
                    // When that recommender has no properties, no state is posted, so the screen
                    // keeps its current state.
                    if (!recommender.properties.isNullOrEmpty()) {
                        _state.postValue(ResultPageState.RequestRecommendationsSuccess(
                                recommenderType = recommender.type,
                                recommenderVersion = recommender.version,
                                recommendationsList = ListingPropertyMapper.toProperties(recommender.properties)))
                    }
                }, {
                    // Recommendation failures are only recorded and never reach the screen as a
                    // state.
                    errorHandler.recordException(it)
                }).disposedBy(disposables)
    }

    fun saveFavorite(property: Property) {
        favoriteInteractor
                .execute(property.propertyId)
                .mainThreadSafe()
                .doFinally {
                    // doFinally posts Favorite on success and on failure alike, so the row is
                    // redrawn either way. After a failure isSaved is left as it was.
                    _state.postValue(ResultPageState.Favorite(property))
                }
                .subscribe({
                    property.isSaved = true
                    // The saved date is the current wall-clock time in epoch milliseconds.
                    property.savedDate = Calendar.getInstance().timeInMillis
                    analytics.sendFavoriteClickedEvent(
                        true,
                        property.propertyId,
                        property.metadata.businessType ?: "",
                        "listScreen"
                    )
                }, {
                    errorHandler.recordException(it)
                })
                .disposedBy(disposables)
    }

    fun trackEvent(event: Event) {
        analytics.sendEvent(event, null)
    }

    fun sendUserConsent(userConsent: PrivacyTermConsentManager.UserConsentDialogResult) {
        // Any result other than ACCEPTED counts as a refusal.
        val userApproved = userConsent == PrivacyTermConsentManager.UserConsentDialogResult.ACCEPTED
        privacyTermConsentManager.run {
            sendPrivacyTermsUserConsent(userApproved)
                    .mainThreadSafe()
                    .onErrorResumeNext(Function<Throwable, Observable<PrivacyTermConsentManager.Result>> { Observable.just(PrivacyTermConsentManager.Result(userApproved)) })
                    .subscribe()
                    .disposedBy(disposables)
        }
    }

    /**
     * This is true when the dialog is forced, or when the consent string is non-null and
     * non-empty. For example, (false, null) and (false, "") both return false, and (false, "x")
     * returns true.
     */
    fun isEmptyOrForced(forcePrivacyTerms: Boolean, updatedConsentToPrivacyTerms: String?): Boolean =
            forcePrivacyTerms || updatedConsentToPrivacyTerms?.isNotEmpty() == true

    fun checkUserConsentDialog() {
        // All four conditions must hold: the dialog has not been shown before, the remote toggle
        // is on, the stored user is not anonymous, and a user is logged in.
        val shouldShowPrivacyTermDialog = systemPreferences.loadUser().let { user ->
            systemPreferences.hasShowUpdateUserConsentToPrivacyTermsDialog().not()
                    && remoteConfig.getToggle("lead_userConsent_active")
                    && !user.isAnonymous
                    && userController.isUserLogged
        }

        if (shouldShowPrivacyTermDialog && !systemPreferences.userHasAlreadyConsentedToPrivacyTerms()) {
            // The shown flag is stored before the state is emitted, so this path shows the dialog
            // at most once even if the user dismisses it.
            systemPreferences.setHasShowUpdateUserConsentToPrivacyTermsDialog(true)
            _state.value = ResultPageState.ShowOneTimePrivacyTermsDialog
        }
    }

    /**
     * This is a plain substring test, so "amenity" anywhere in the link counts, not only as a
     * query key.
     */
    private fun isAmenityLink(link: String?) = link?.contains("amenity") == true

    /**
     * This is a substring test for the scheme text; null input returns false.
     */
    fun isVivarealDeepLink(deepLink: String?) = deepLink?.contains("vivareal://") == true

    private fun isLoggedIn() = systemPreferences.loadToken()?.accessToken?.isNotEmpty() == true

    private fun handleFavoriteClick(property: Property) {
        if (property.isSaved) {
            // Removal is not done here. The screen receives deletesFavorite as a callback and runs
            // it once the user confirms.
            _state.postValue(ResultPageState.ConfirmRemoveFavorite(property, ::deletesFavorite))
        } else {
            saveFavorite(property)
        }
    }

    fun buildRankingEvent(properties: List<Property>?, pagination: Pagination): RankingRenderedEvent =
            RankingRenderedEvent(
                    AnalyticsMapper.run { systemPreferences.loadCurrentFilter().toMadMetricsFilter() },
                    properties?.map { it.propertyId }.orEmpty(),
                    AnalyticsMapper.run { pagination.toMadMetricsPagination() },
                    null,
                    null
            )

    private fun buildRecommendationOptions(point: Point?): RecommendationOptions {
        val user = systemPreferences.loadUser()
        // A null or empty user id falls back to the vending machine's current cuid.
        val cuid = if (user.id.isNullOrEmpty()) cuidVendingMachine.getCurrentCuid() else user.id
        return RecommendationOptions.Builder()
                .withQuantity(10)
                .withSlots(1)
                .withSource("SEARCH")
                .apply {
                    // When both the user id and the cuid are empty, no identifier is sent at all.
                    if (cuid.isNullOrEmpty().not()) {
                        withIdentifier(cuid)
                    }
                }
                .apply {
                    // Zero in either coordinate drops the location. For example, lat 0.0 with lon
                    // -46.6 is not sent, because both values must be non-zero.
                    if (point != null && point.lat != 0.0 && point.lon != 0.0) {
                        withLocation(point)
                    }
                }
                .build()
    }

    /**
     * The two key names are supplied by the caller, and callers read the corners back with the
     * same names. A location that is not a map location yields null, and callers then treat both
     * corners as null.
     */
    private fun buildMapBounds(location: SearchLocation, southWest: String, northEast: String): Map<String, LatLng>? =
            if (location.isMapLocation) {
                mapOf(
                        southWest to LatLng(location.southwestLatitude, location.southwestLongitude),
                        northEast to LatLng(location.northeastLatitude, location.northeastLongitude)
                )
            } else {
                null
            }

    private fun deletesFavorite(property: Property) {
        deleteFavoriteInteractor
                .execute(property.propertyId)
                .mainThreadSafe()
                .doFinally {
                    // As in saveFavorite, Favorite is posted whether the deletion succeeds or
                    // fails. isSaved is cleared only on success.
                    _state.postValue(ResultPageState.Favorite(property))
                }
                .subscribe({
                    property.isSaved = false
                    analytics.sendFavoriteClickedEvent(
                        false,
                        property.propertyId,
                        property.metadata.businessType ?: "",
                        "listScreen"
                    )
                }, {
                    errorHandler.recordException(it)
                })
                .disposedBy(disposables)
    }

    fun showInstantAppRedirect(shouldRedirect: Boolean) {
        // The banner analytics event is sent even when shouldRedirect is false.
        analyticsManager.showInstallBanner("listScreen")
        _state.postValue(ResultPageState.InstantAppRedirect(shouldRedirect))
    }

    private fun toNetworkException(e: Throwable): Throwable {
        // Only a RetrofitError that carries a response becomes a NetworkException with its status
        // and reason. A RetrofitError without a response falls through to the last branch.
        return if (e is RetrofitError && e.response != null) {
            NetworkException(e.response.status, e.response.reason)
        } else if (e is UnknownHostException || e is ConnectException) {
            // Unknown-host and connect failures are treated as no connection and are not recorded.
            NoInternetConnectionException()
        } else {
            // Every other throwable is recorded, and the throwable returned by the error handler
            // is what the screen receives.
            errorHandler.recordThenReturnException(e)
        }
    }

    private fun redirectToLogin(property: Property) {
        // The toggle value is passed with the redirect so the screen can choose how to prompt for
        // login.
        val isProfilesDialogEnabled: Boolean = remoteConfig.getToggle("favorite_login_dialog_enabled")
        _state.postValue(ResultPageState.RedirectToLogin(property, isProfilesDialogEnabled))
        // The favorite click is still tracked for logged-out users, after the redirect has been
        // posted.
        analyticsManager.clicksFavorite(property, systemPreferences.loadUser(), "listScreen", "listScreen")
    }

}
