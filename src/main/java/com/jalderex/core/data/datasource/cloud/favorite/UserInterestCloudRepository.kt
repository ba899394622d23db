/*
 * Favourite calls to the user-interest server, which carry no explicit auth headers.
 * deleteFavorite returns the raw Response so callers can read its status, and favorite signals
 * only completion.
 */
package com.jalderex.core.data.datasource.cloud.favorite

import com.jalderex.core.domain.entity.favorite.response.FavoriteResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The user-interest server: the user's favourite listings. */
interface UserInterestCloudRepository {

    @GET("v1/favorites")
    fun getFavoritesInterest(@Query("source") source: String): Observable<FavoriteResponse>

    @DELETE("v1/favorites/{listingId}")
    fun deleteFavorite(@Path("listingId") listingId: String, @Query("source") source: String): Observable<Response<Unit>>

    @POST("v1/favorites")
    fun favorite(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<Unit>
}
