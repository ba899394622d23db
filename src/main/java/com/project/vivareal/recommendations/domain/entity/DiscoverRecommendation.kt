package com.project.vivareal.recommendations.domain.entity

import com.project.vivareal.pojos.Property

/** One row of the discover tab: a recommender's listings under its description. */
data class DiscoverRecommendation(
        val recommender: String,
        val version: String,
        val properties: List<Property>,
        val description: String
)
