/*
 * Fetches the favorite listing response as one Single.
 */
package com.jalderex.core.domain.repository.favorite

import com.jalderex.core.data.datasource.cloud.entity.FavoriteListingResponse

import io.reactivex.Single

interface GlueFavoriteRepository {
    fun getFavoriteListing(): Single<FavoriteListingResponse>
}
