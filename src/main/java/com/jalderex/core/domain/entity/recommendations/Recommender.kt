package com.jalderex.core.domain.entity.recommendations

import com.jalderex.core.domain.entity.listing.Listing

/** One recommender's answer: its name, description, version and the listings it recommends. */
data class Recommender(
    val recommendation: String,
    val description: String,
    val version: String,
    val properties: List<Listing>
) {
    val type: String get() = recommendation
}
