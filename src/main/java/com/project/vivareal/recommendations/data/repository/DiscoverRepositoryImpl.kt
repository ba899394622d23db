/*
 * Fetches the recommenders for a user from the cloud data source when the Single is subscribed,
 * and turns each into a domain entity.
 */
package com.project.vivareal.recommendations.data.repository

import com.project.vivareal.recommendations.data.datasource.DiscoverCloudDataSource
import com.project.vivareal.recommendations.domain.entity.DiscoverRecommendation
import com.project.vivareal.recommendations.domain.repository.DiscoverRepository
import io.reactivex.Single

class DiscoverRepositoryImpl(private val dataSource: DiscoverCloudDataSource) : DiscoverRepository {

    /** Recommenders without listings are left out. */
    override fun getRecommendations(userId: String, slots: Int, quantity: Int): Single<List<DiscoverRecommendation>> =
            Single.fromCallable {
                // The portal is fixed, and the numbers go as text query values: for example, slots
                // 3 is sent as "3".
                val options = mapOf("portal" to "VIVAREAL", "user" to userId, "slots" to "$slots", "quantity" to "$quantity")
                // A null recommendation list gives an empty result. Null listings inside the
                // scores are dropped before the emptiness filter runs.
                dataSource.getRecommendations(options).recommendations.orEmpty()
                        .map { DiscoverRecommendation(it.recommender, it.version, it.scores.orEmpty().mapNotNull { score -> score.listing }, it.description) }
                        .filter { it.properties.isNotEmpty() }
            }
}
