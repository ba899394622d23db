package com.jalderex.core.data.datasource.cloud.favorite

import com.jalderex.core.data.datasource.cloud.entity.FavoriteListingResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The glue server's view of the user's favourites: the whole listings. */
interface GlueFavoriteCloudRepository {

    @GET("v2/favorites")
    fun getFavorites(@Query("portal") source: String, @Header("x-domain") xDomain: String): Single<FavoriteListingResponse>
}
