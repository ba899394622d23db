package com.jalderex.core.data.datasource.cloud.events

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The lead server: a contact for one listing; the answer's "Lead-Id" header names the lead. */
interface AldoCloudRepository {

    @POST("v2/leads")
    fun sendLead(
        @Body body: JsonObject,
        @Query("listingType") listingType: String,
        @Query("listingId") listingId: String,
        @Query("portal") source: String,
        @Header("x-domain") xDomain: String
    ): Single<Response<Unit>>
}
