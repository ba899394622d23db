/*
 * Drives the nearby-listings tab through state values. initialize checks the location permission,
 * searchProperties loads up to SIZE listings of the saved filter inside the given bounds, and
 * loadNextProperty steps through them one at a time. The loaded list and the total are kept
 * between calls, so stepping and isPropertyFlagged work on the last successful search and see an
 * empty list before one. A failed search becomes a fetch-error state and leaves the previous list
 * in place.
 */
package com.project.vivareal.similarProperties

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.jalderex.core.domain.entity.Viewport
import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.entity.listing.Point
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor
import com.jalderex.core.domain.interactor.listing.GetListingsInteractor
import com.project.vivareal.core.common.BaseViewModel
import com.project.vivareal.core.common.FilterBuilder
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.npv.ListingPropertyMapper
import com.project.vivareal.pojos.Property
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The nearby tab: the listings of the saved filter inside the search square, shown one at a time.
 */
class SimilarPropertiesTabViewModel : BaseViewModel<SimilarPropertiesTabState>(SimilarPropertiesTabState.LoadState(false)), KoinComponent {

    companion object {
        /** As many as the tab counts before it shows "+ de 50". */
        const val SIZE = 50
    }

    private val getListingsInteractor: GetListingsInteractor by inject()
    private val loadFilterParamsInteractor: LoadFilterParamsInteractor by inject()

    /**
     * Replaced on each successful search. The mapper's order sets the order in which properties
     * are stepped through.
     */
    private var properties: List<Property> = emptyList()
    /**
     * The server's total, which can be larger than SIZE. It is sent with every property shown.
     */
    private var total = 0

    fun initialize(activity: Activity) {
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        _state.value = if (granted) SimilarPropertiesTabState.RequestProperties else SimilarPropertiesTabState.NeedLocationPermission
    }

    fun searchProperties(southWest: LatLng, northEast: LatLng) {
        // Starts from the saved filter when one loads and from an empty builder otherwise. Then it
        // sets the viewport from the two corners and fixes paging to the first page of SIZE
        // listings.
        val params = (loadFilterParamsInteractor.execute()?.let { FilterParams.Builder(it) } ?: FilterParams.Builder())
            .withViewport(Viewport(Point(southWest.latitude, southWest.longitude), Point(northEast.latitude, northEast.longitude)))
            .withFrom(0)
            .withSize(SIZE)
            .withIncludeFields(FilterBuilder.INCLUDE_FIELDS)
            .build<FilterParams>()
        getListingsInteractor.execute(params).mainThreadSafe()
            .subscribe({ search ->
                properties = ListingPropertyMapper.toProperties(search.listings)
                // Without pagination data the total falls back to the number loaded: for example,
                // 12 listings give 12.
                total = search.page?.uriPagination?.total ?: properties.size
                // An empty result shows NoPropertiesFound at once.
                show(properties.firstOrNull())
            }, { _state.value = SimilarPropertiesTabState.PropertiesFetchError(it) })
            .disposedBy(disposables)
    }

    /** The property after [current]; none left (or none found) gives NoPropertiesFound. */
    fun loadNextProperty(current: Property?) = show(properties.getOrNull(properties.indexOf(current) + 1))

    /** Whether more properties follow this one (a lead on the last one is reported as such). */
    fun isPropertyFlagged(property: Property?): Boolean = properties.indexOf(property) in 0 until properties.size - 1

    /**
     * Shared by the search and loadNextProperty. indexOf gives -1 for null or for a property not
     * in the list, so loadNextProperty on such a value shows the first property again.
     */
    private fun show(property: Property?) {
        _state.value = property?.let { SimilarPropertiesTabState.NextProperty(it, total) } ?: SimilarPropertiesTabState.NoPropertiesFound
    }
}
