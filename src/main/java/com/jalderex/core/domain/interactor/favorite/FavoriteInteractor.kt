/*
 * Marks a listing as favourite through the user-interest repository, and its stream carries only
 * Unit, not an HTTP response.
 */
package com.jalderex.core.domain.interactor.favorite

import com.jalderex.core.domain.repository.favorite.UserInterestRepository

import io.reactivex.Observable

class FavoriteInteractor(
    private val userInterestRepository: UserInterestRepository,
) {

    fun execute(listingId: String): Observable<Unit> =
        userInterestRepository.favorite(listingId)
}
