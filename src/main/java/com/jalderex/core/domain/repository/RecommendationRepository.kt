/*
 * Fetches recommendations for the given options as one Single emitting a `DiscoverResponse`.
 */
package com.jalderex.core.domain.repository

import com.jalderex.core.domain.entity.recommendations.RecommendationOptions
import com.jalderex.core.domain.entity.recommendations.response.DiscoverResponse

import io.reactivex.Single

interface RecommendationRepository {

    fun getRecommendations(options: RecommendationOptions): Single<DiscoverResponse>
}
