package com.jalderex.core.domain.interactor.recommendations

import com.jalderex.core.Client
import com.jalderex.core.domain.entity.listing.Point
import com.jalderex.core.domain.entity.recommendations.RecommendationOptions
import com.jalderex.core.domain.entity.recommendations.Recommender
import com.jalderex.core.domain.repository.RecommendationRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository
import io.reactivex.Single

/**
 * The purpose of the class is execute the requests relative to the listings
 * recommended for a specific user
 * @param repository  A recommendation repository instance.
 * @param glossaryRepository  A {@link GlossaryRepository} instance
 * @param client      A {@link Client} instance
 */
class GetUserRecommendedListingsInteractor(
    repository: RecommendationRepository,
    glossaryRepository: GlossaryRepository,
    client: Client
) : GetRecommendationsInteractor(repository, glossaryRepository, client) {

    /**
     * location must hold at least two values, read as the first and second coordinates of the
     * point. A shorter list throws IndexOutOfBoundsException, and extra values are ignored.
     */
    fun execute(userIdentifier: String, location: List<Double>): Single<List<Recommender>> {
        // Slots and quantity are fixed at 10. No portal is set here, so the base execute adds it
        // unless the parameters already contain "portal".
        return super.execute(
            RecommendationOptions.Builder()
                .withSlots(10)
                .withQuantity(10)
                .withIdentifier(userIdentifier)
                .withLocation(Point(location[0], location[1]))
                .build()
        )
    }
}
