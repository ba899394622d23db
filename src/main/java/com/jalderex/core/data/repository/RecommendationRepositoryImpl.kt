/*
 * Requests real-time recommendations from the cloud source, passing the options' parameters
 * together with the portal's xDomain and returning the response as a Single.
 */
package com.jalderex.core.data.repository

import com.jalderex.core.Client
import com.jalderex.core.data.datasource.cloud.listing.RecommendationsCloudRepository
import com.jalderex.core.domain.entity.recommendations.RecommendationOptions
import com.jalderex.core.domain.entity.recommendations.response.DiscoverResponse
import com.jalderex.core.domain.repository.RecommendationRepository
import io.reactivex.Single

class RecommendationRepositoryImpl constructor(
        private val dataSource: RecommendationsCloudRepository,
        private val client: Client) : RecommendationRepository {

    override fun getRecommendations(options: RecommendationOptions): Single<DiscoverResponse> =
            dataSource.recommenderRealtime(options.parameters, client.portal.xDomain)
}
