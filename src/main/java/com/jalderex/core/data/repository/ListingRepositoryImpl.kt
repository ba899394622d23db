/*
 * Fetches listings, a single listing, listings by URL and URI fragments by path from the cloud
 * data source, passing the portal's xDomain on every call.
 */
package com.jalderex.core.data.repository

import com.jalderex.core.Client
import com.jalderex.core.data.datasource.cloud.entity.ListingResponse
import com.jalderex.core.data.datasource.cloud.entity.ListingsResponse
import com.jalderex.core.data.datasource.cloud.entity.PathFiltersResponse
import com.jalderex.core.data.datasource.cloud.listing.ListingCloudRepository
import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.repository.ListingRepository
import io.reactivex.Single

class ListingRepositoryImpl constructor(private val cloud: ListingCloudRepository, private val client: Client) :
        ListingRepository {

    companion object {
        /**
         * Companion var, so a change applies to getUriFragmentsByPath on every instance.
         */
        internal var getUriFragmentsPathIncludeFields = "page(uriPagination),fullUriFragments"
    }

    override fun getListings(filterParams: FilterParams): Single<ListingsResponse> {
        // Copies the filter query map and adds the portal source upper-cased, e.g. source "abc"
        // sends portal=ABC; a null source throws before any request.
        val parameters = filterParams.toQueryMap()
                .toMutableMap()
                .apply {
                    put("portal", client.portal.source!!.toUpperCase())
                }
        return cloud.getListings(client.portal.xDomain, parameters)
    }

    override fun getListingById(listingId: String): Single<ListingResponse> {
        // Fixed set of sections requested for one listing.
        val includeFields = mapOf("includeFields" to "listing,link,medias,account")
        return cloud.getListingById(client.portal.xDomain, listingId, includeFields)
    }

    override fun getListingsByUrl(path: String): Single<ListingsResponse> {
        return cloud.getListingsByUrl(client.portal.xDomain, path)
    }

    override fun getUriFragmentsByPath(path: String): Single<PathFiltersResponse> {
        // Sends the include string from the companion field unchanged.
        return cloud.getUriFragmentsByPath(client.portal.xDomain, path, getUriFragmentsPathIncludeFields)
    }
}
