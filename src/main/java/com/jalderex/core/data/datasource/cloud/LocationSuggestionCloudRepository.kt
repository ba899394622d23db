/*
 * Retrofit interface for the v3/locations GET endpoint, returning one suggestion response.
 */
package com.jalderex.core.data.datasource.cloud

import com.jalderex.core.domain.entity.suggestion.LocationSuggestionResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface LocationSuggestionCloudRepository {

    @GET("v3/locations")
    fun getLocationSuggestion(
        @QueryMap params: Map<String, String>
    ): Single<LocationSuggestionResponse>
}
