/*
 * Fetches the favorite listing from the cloud source, passing the source and xDomain values of the
 * injected client's portal. The Single is returned as is, with no caching or fallback on this
 * path.
 */
package com.jalderex.core.data.repository.favorite

import com.jalderex.core.Client
import com.jalderex.core.data.datasource.cloud.entity.FavoriteListingResponse
import com.jalderex.core.data.datasource.cloud.favorite.GlueFavoriteCloudRepository
import com.jalderex.core.domain.repository.favorite.GlueFavoriteRepository

import io.reactivex.Single

class GlueFavoriteRepositoryImpl(
    private val cloud: GlueFavoriteCloudRepository,
    private val client: Client
) : GlueFavoriteRepository {

    override fun getFavoriteListing(): Single<FavoriteListingResponse> {
        return cloud.getFavorites(client.portal.source, client.portal.xDomain)
    }
}
