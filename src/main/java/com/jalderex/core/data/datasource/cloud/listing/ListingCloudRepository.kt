/*
 * Retrofit service for listing pages. Each method maps to one GET endpoint and sends the caller's
 * domain in an x-domain header. Each returns an RxJava Single that emits one parsed response or an
 * error.
 */
package com.jalderex.core.data.datasource.cloud.listing

import com.jalderex.core.data.datasource.cloud.entity.ListingResponse
import com.jalderex.core.data.datasource.cloud.entity.ListingsResponse
import com.jalderex.core.data.datasource.cloud.entity.PathFiltersResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ListingCloudRepository {

    /**
     * With encoded = true, map keys and values go into the query as given, so callers must escape
     * them.
     */
    @GET("v2/listings")
    fun getListings(@Header("x-domain") domain: String, @QueryMap(encoded = true) params: Map<String, String>): Single<ListingsResponse>

    /**
     * The include fields are fixed in the URL template here, while getUriFragmentsByPath takes
     * them as an argument.
     */
    @GET("v2/page/{path}?includeFields=search,page,fullUriFragments")
    fun getListingsByUrl(@Header("x-domain") domain: String, @Path("path") listingId: String): Single<ListingsResponse>

    /**
     * encoded = true inserts the path unescaped, so slashes in it become separate path segments.
     */
    @GET("v2/page/{path}")
    fun getUriFragmentsByPath(
        @Header("x-domain") domain: String,
        @Path("path", encoded = true) listingId: String,
        @Query("includeFields") includedFields: String
    ): Single<PathFiltersResponse>

    @GET("v2/listing/{listingId}")
    fun getListingById(
        @Header("x-domain") domain: String,
        @Path("listingId") listingId: String,
        @QueryMap(encoded = true) params: Map<String, String>
    ): Single<ListingResponse>

}
