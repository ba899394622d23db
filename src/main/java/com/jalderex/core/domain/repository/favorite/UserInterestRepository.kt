/*
 * Adds or removes a favorite by listing id; removal exposes the raw Retrofit Response, while
 * adding emits Unit.
 */
package com.jalderex.core.domain.repository.favorite

import io.reactivex.Observable

import retrofit2.Response

interface UserInterestRepository {
    fun deleteFavorite(listingId: String): Observable<Response<Unit>>
    fun favorite(listingId: String): Observable<Unit>
}
