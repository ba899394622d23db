/*
 * Declares listing lookups, each answered by one RxJava Single: listings by filter parameters or
 * by URL path, one listing by id, and resolution of a path into its filter fragments.
 */
package com.jalderex.core.domain.repository

import com.jalderex.core.data.datasource.cloud.entity.ListingResponse
import com.jalderex.core.data.datasource.cloud.entity.ListingsResponse
import com.jalderex.core.data.datasource.cloud.entity.PathFiltersResponse
import com.jalderex.core.domain.entity.filters.FilterParams

import io.reactivex.Single

interface ListingRepository {
    fun getListings(filterParams: FilterParams): Single<ListingsResponse>
    fun getListingsByUrl(path: String): Single<ListingsResponse>
    fun getUriFragmentsByPath(path: String): Single<PathFiltersResponse>
    fun getListingById(listingId: String): Single<ListingResponse>
}
