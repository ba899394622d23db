/*
 * Fetches listings for the visible map area and publishes the result as a MainMapState.
 * fetchListings reads the saved filter parameters and narrows them to the given corners and page.
 * It then runs the listings request and posts either the mapped properties with the total count or
 * the error. Each subscription is added to the inherited disposables.
 */
package com.project.vivareal.viewmodel.listings

import com.google.android.gms.maps.model.LatLng
import com.jalderex.core.domain.entity.Viewport
import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.entity.listing.Point
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor
import com.jalderex.core.domain.interactor.listing.GetListingsInteractor
import com.project.vivareal.core.common.Constants
import com.project.vivareal.core.common.FilterBuilder
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.npv.ListingPropertyMapper
import com.project.vivareal.core.common.BaseViewModel
import com.project.vivareal.viewmodel.listings.MainMapState.Normal
import com.project.vivareal.viewmodel.listings.MainMapState.OnError
import com.project.vivareal.viewmodel.listings.MainMapState.OnPropertiesFetched

class MainMapViewModel(
    private val getListingsInteractor: GetListingsInteractor,
    private val loadFilterParamsInteractor: LoadFilterParamsInteractor)
    : BaseViewModel<MainMapState>(Normal) {

    fun fetchListings(northEast: LatLng, southWest: LatLng, page: Int) {
        (loadFilterParamsInteractor
                .execute()
                ?.let {
                    // Viewport takes the south-west corner first and the north-east corner second.
                    // The offset is page times RESULTS_PER_PAGE_MAP, so page 0 starts at 0 and
                    // page 3 starts three page sizes in.
                    FilterParams.Builder(it)
                            .withViewport(Viewport(Point(southWest.latitude, southWest.longitude), Point(northEast.latitude, northEast.longitude)))
                            .withFrom(page * Constants.RESULTS_PER_PAGE_MAP)
                            .withSize(Constants.RESULTS_PER_PAGE_MAP)
                            .withDevelopmentsSize(5)
                            .withIncludeFields(FilterBuilder.INCLUDE_FIELDS)
                }?.build() ?: FilterParams())
                .let {
                    // The request uses the viewport-scoped params, or a plain FilterParams() with
                    // no viewport or paging set here when the saved params are null.
                    getListingsInteractor.execute(it, true)
                }.mainThreadSafe()
                .subscribe({
                    // The total count falls back to 0 when page or uriPagination is null.
                    _state.postValue(OnPropertiesFetched(
                            ListingPropertyMapper.toProperties(it.listings),
                            it.page?.uriPagination?.total ?: 0))
                },{
                    _state.postValue(OnError(it))
                }).disposedBy(disposables)
    }
}
