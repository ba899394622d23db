/*
 * Asks the repository for a user's recommendations, by default 3 recommenders with 10 listings
 * each, and subscribes to that request on the IO scheduler.
 */
package com.project.vivareal.recommendations.domain

import com.project.vivareal.recommendations.domain.entity.DiscoverRecommendation
import com.project.vivareal.recommendations.domain.repository.DiscoverRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DiscoverInteractor(private val repository: DiscoverRepository) {

    fun execute(userId: String, slots: Int = 3, quantity: Int = 10): Single<List<DiscoverRecommendation>> =
            repository.getRecommendations(userId, slots, quantity).subscribeOn(Schedulers.io())
}
