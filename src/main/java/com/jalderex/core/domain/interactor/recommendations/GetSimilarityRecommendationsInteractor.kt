package com.jalderex.core.domain.interactor.recommendations

import com.jalderex.core.Client
import com.jalderex.core.domain.entity.listing.Listing
import com.jalderex.core.domain.entity.recommendations.RecommendationOptions
import com.jalderex.core.domain.repository.RecommendationRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository
import io.reactivex.Observable

/**
 * The purpose of the class is execute the requests relative to the similarity of listings
 * @param client         A {@link Client} instance
 * @param glossaryRepository  A {@link GlossaryRepository} instance
 * @param repository     A recommendation repository instance.
 */
class GetSimilarityRecommendationsInteractor(
    client: Client,
    glossaryRepository: GlossaryRepository,
    repository: RecommendationRepository
) : GetRecommendationsInteractor(repository, glossaryRepository, client) {

    /**
     * Each recommender becomes its own emission, so this emits one list of listings per
     * recommender rather than one merged list. No recommenders means completion with no items.
     */
    fun execute(listingId: String, quantity: Int): Observable<List<Listing>> {
        // The portal is set explicitly from the client here, along with the listing and quantity.
        return super.execute(
            RecommendationOptions.Builder()
                .withListing(listingId)
                .withQuantity(quantity)
                .withPortal(client)
                .build())
            .toObservable()
            .flatMapIterable { it }
            .map {
                it.properties
            }
    }
}
