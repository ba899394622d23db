/*
 * Retrofit service for real-time recommendations: the params map becomes query parameters, the
 * domain goes in an X-DOMAIN header, and one DiscoverResponse is emitted.
 */
package com.jalderex.core.data.datasource.cloud.listing

import com.jalderex.core.domain.entity.recommendations.response.DiscoverResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface RecommendationsCloudRepository {

    @GET("v2/recommendations")
    fun recommenderRealtime(@QueryMap params: Map<String, String>, @Header("X-DOMAIN") domain: String):
            Single<DiscoverResponse>

}
