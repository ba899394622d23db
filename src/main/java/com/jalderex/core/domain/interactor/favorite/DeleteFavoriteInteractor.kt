/*
 * Removes a listing from favourites through the user-interest repository and hands back the
 * Retrofit Response, so callers can check its status.
 */
package com.jalderex.core.domain.interactor.favorite

import com.jalderex.core.domain.repository.favorite.UserInterestRepository

import io.reactivex.Observable

import retrofit2.Response

class DeleteFavoriteInteractor(
    private val userInterestRepository: UserInterestRepository,
) {

    fun execute(listingId: String): Observable<Response<Unit>> =
        userInterestRepository.deleteFavorite(listingId)
}
