package com.jalderex.analytics.provider.data.service

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The tracking endpoint: one event a call, as JSON.
 */
interface APIService {
    @POST("v2/events")
    suspend fun sendEvent(@Body event: Map<String, @JvmSuppressWildcards Any>)
}
