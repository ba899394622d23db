/*
 * Adds a local cache to the favorites cloud calls. Reads go through getFavorites, which serves the
 * cached response unless told to refresh. Favoriting or unfavoriting a listing then triggers a
 * forced refetch that rewrites that cache.
 */
package com.jalderex.core.data.repository.favorite

import com.jalderex.core.Client
import com.jalderex.core.data.datasource.cloud.favorite.UserInterestCloudRepository
import com.jalderex.core.data.datasource.local.LocalStoreRepository
import com.jalderex.core.domain.entity.favorite.response.FavoriteResponse
import com.jalderex.core.domain.repository.favorite.UserInterestRepository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class UserInterestRepositoryImpl(
    private val cloud: UserInterestCloudRepository,
    private val local: LocalStoreRepository<FavoriteResponse>,
    private val client: Client
) : UserInterestRepository {

    /**
     * Emits the cached response as a one-item Observable when one exists and forceUpdate is false.
     * Otherwise, including when nothing is cached, it queries the cloud and stores each emitted
     * response.
     */
    fun getFavorites(forceUpdate: Boolean): Observable<FavoriteResponse> = local.response?.takeUnless { forceUpdate }?.let {
        Observable.just(it)
    } ?: cloud.getFavoritesInterest(client.portal.source)
        .doOnNext { local.response = it }

    /**
     * Runs a forced refresh in the background on the io scheduler. The empty error handler
     * discards failures, so a failed refresh leaves the old cache in place.
     */
    private fun updateFavoriteCache() {
        getFavorites(true)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    override fun deleteFavorite(listingId: String): Observable<Response<Unit>> {
        return cloud.deleteFavorite(listingId, client.portal.source)
            .doOnNext { updateFavoriteCache() }
    }

    override fun favorite(listingId: String): Observable<Unit> {
        return cloud.favorite(
            mapOf(
                "listing" to mapOf("id" to listingId, "category" to "PROPERTY"),
                "source" to client.portal.source
            )
        )
            .doOnNext { updateFavoriteCache() }
    }
}
