package com.project.vivareal.recommendations.domain.repository

import com.project.vivareal.recommendations.domain.entity.DiscoverRecommendation
import io.reactivex.Single

interface DiscoverRepository {

    /** Up to [slots] recommenders for the user, with [quantity] listings each. */
    fun getRecommendations(userId: String, slots: Int, quantity: Int): Single<List<DiscoverRecommendation>>
}
