/*
 * Raw recommendations answer: one entry per recommender, each holding its scored listings as
 * unmapped ListingResponse objects.
 */
package com.jalderex.core.domain.entity.recommendations.response

import com.jalderex.core.data.datasource.cloud.entity.ListingResponse

data class DiscoverResponse(val recommendations: List<RecommendationResponse>)

data class RecommendationResponse(
    val recommender: String,
    val description: String,
    val version: String,
    val scores: List<ScoreResponse>
)

data class ScoreResponse(val listing: ListingResponse)
