/*
 * Builds a listings search from the stored filter parameters plus either a map viewport or the
 * saved location suggestions, runs it through the listings interactor, and turns the response into
 * a PropertyResult. The public requestPropertiesFilters pairs that search with the favorites
 * stream and marks each returned listing as saved when its id appears among the favorites. Both
 * streams get main-thread handling and one automatic retry. Dependencies are resolved lazily
 * through Koin on first use, and the page field is overwritten by every request.
 */
package com.project.vivareal.core.net.request

import com.google.android.gms.maps.model.LatLng
import com.jalderex.core.domain.entity.Viewport
import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.entity.listing.Address
import com.jalderex.core.domain.entity.listing.Point
import com.jalderex.core.domain.interactor.favorite.GetFavoriteListingsInteractor
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor
import com.jalderex.core.domain.interactor.listing.GetListingsInteractor
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionSavedHistoryInteractor
import com.project.vivareal.core.common.Constants
import com.project.vivareal.core.common.FilterBuilder
import com.project.vivareal.core.common.IAnalyticsManager
import com.project.vivareal.core.ext.autoRetry
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.ext.toPoint
import com.project.vivareal.core.net.responses.SearchResponse
import com.project.vivareal.pojos.Property
import com.project.vivareal.pojos.PropertyCount
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.koin.java.KoinJavaComponent.inject

class RequestProperties {

    private val analyticsManager: IAnalyticsManager by inject(IAnalyticsManager::class.java)

    private val getLocationSuggestionSavedHistoryInteractor: GetLocationSuggestionSavedHistoryInteractor by inject(
        GetLocationSuggestionSavedHistoryInteractor::class.java
    )

    private val getListingsInteractor: GetListingsInteractor by inject(
        GetListingsInteractor::class.java
    )

    private val loadFilterParamsInteractor: LoadFilterParamsInteractor by inject(
        LoadFilterParamsInteractor::class.java
    )

    private val favoriteListingsInteractor: GetFavoriteListingsInteractor by inject(
        GetFavoriteListingsInteractor::class.java
    )

    /**
     * Last requested page, written at the start of each search, so overlapping requests on one
     * instance overwrite each other's value.
     */
    private var page: Int = 0

    private fun getPropertiesFilter(
        northEast: LatLng?,
        southWest: LatLng?,
        page: Int,
        isMapRequest: Boolean,
        cityLevel: Boolean = false,
        discountOnly: Boolean = false,
        amenities : List<String>
    ): Single<SearchResponse> {
        this.page = page

        // Page 0 is the first page, so only later pages are reported to analytics as pagination.
        if (this.page > 0) {
            analyticsManager.paginationApplied(this.page)
        }

        var locationSuggestion = getLocationSuggestionSavedHistoryInteractor.execute()
        // With no stored filters, the search runs on a default FilterParams rather than failing.
        val filterParams = loadFilterParamsInteractor.execute() ?: FilterParams()

        // The offset is the page times the page size, so with a page size of 20, page 2 starts at
        // result 40.
        val params = FilterParams.Builder(filterParams)
            .withFrom(page * Constants.RESULTS_PER_PAGE_LIST)
            .withSize(Constants.RESULTS_PER_PAGE_LIST)
            .withCategoryPage("RESULT")
            .withDevelopmentsSize(5)
            .withIncludeFields(FilterBuilder.INCLUDE_FIELDS)
            .withAmenities(amenities)

        //region Map request logic
        if (northEast != null && southWest != null) {
            // The viewport is used only when both corners are given. If either corner is null, the
            // search falls back to the saved location history instead.
            params.withViewport(
                Viewport(
                    southWest.toPoint(),
                    northEast.toPoint()
                )
            )
        } else {
            // Each saved suggestion becomes one Address with its fields copied across. A missing
            // street number becomes an empty string, and an empty history yields an empty address
            // list.
            params.withAddresses(locationSuggestion.map { saved ->
                Address(
                    city = saved.address.city,
                    complement = saved.address.complement,
                    country = saved.address.country,
                    district = saved.address.district,
                    geoJson = saved.address.geoJson,
                    level = saved.address.level,
                    locationId = saved.address.locationId,
                    name = saved.address.name,
                    neighborhood = saved.address.neighborhood,
                    point = saved.address.point?.let {
                        // Only latitude and longitude are carried over into the new Point; its
                        // third argument is left empty.
                        Point(it.lat, it.lon, "")
                    },
                    precision = saved.address.precision,
                    source = saved.address.source,
                    state = saved.address.state,
                    stateAbbreviation = saved.address.stateAbbreviation,
                    street = saved.address.street,
                    zipCode = saved.address.zipCode,
                    zone = saved.address.zone,
                    number = saved.address.number ?: ""
                )
            })
        }
        //endregion

        return getListingsInteractor
            .execute(params.build(), true)
            .mainThreadSafe()
            .autoRetry(1)
            .map { SearchResponse(it) }
    }

    /**
     * Copies the five counts from the response into a PropertyCount and pairs them with the
     * listing and mix lists.
     */
    private fun getPropertyResult(
        searchResponse: SearchResponse,
        timeStart: Long,
        isMapRequest: Boolean
    ): PropertyResult {
        val propertyCount = PropertyCount(
            searchResponse.getListingsCount(),
            searchResponse.getDevelopmentCount(),
            searchResponse.getNearbyCount(),
            searchResponse.getExpansionCount(),
            searchResponse.getMixCount()
        )

        val propertyList = searchResponse.getListings()
        val propertyMix = searchResponse.getMix()

        return PropertyResult(propertyList, propertyMix, propertyCount)
    }

    fun requestPropertiesFilters(
        northEast: LatLng? = null,
        southWest: LatLng? = null,
        page: Int,
        isMapRequest: Boolean,
        cityLevel: Boolean = false,
        discountOnly: Boolean = false,
        amenities : List<String> = listOf()
    ): Single<PropertyResult> {

        val timeStart = System.currentTimeMillis()

        // zipWith waits for both the search and the favorites to succeed. If either still fails
        // after its single retry, the returned Single emits that error and no result.
        return getPropertiesFilter(northEast, southWest, page, isMapRequest, cityLevel, discountOnly, amenities)
            .map { getPropertyResult(it, timeStart, isMapRequest) }
            .zipWith(
                favoriteListingsInteractor
                    .execute()
                    .mainThreadSafe()
                    .autoRetry(1),
                BiFunction { result, favoriteListings ->
                    // Flag each listing as saved when it is among the favorites
                    result.propertyList = result.propertyList.map { property ->
                        property.isSaved = favoriteListings.any { it.id == property.propertyId }
                        // The Property object is updated in place and returned, so the new list
                        // holds the same instances. The check compares favorite id against
                        // propertyId and scans all favorites for each listing.
                        property
                    }

                    result
                }
            )
    }

    /**
     * Fields are var so the zip step can replace propertyList with the flagged copy.
     */
    class PropertyResult(
        var propertyList: List<Property>,
        var propertyMix: List<Property>,
        var propertyCount: PropertyCount
    )
}
