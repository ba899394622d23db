package com.jalderex.core.data.datasource.cloud.events

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The lead server's first version, keyed by the listing's reference; requests are signed (AldoV1Interceptor). */
interface AldoV1CloudRepository {

    @POST("v1/leads/{listingType}/{reference}")
    fun sendLead(
        @Body body: JsonObject,
        @Path("listingType") listingType: String,
        @Path("reference") reference: String
    ): Single<Response<Unit>>
}
