/*
 * Builds Recommender entities by pairing a recommendation request with the glossary. Options
 * without a portal parameter get one from the client, the two requests are zipped, and each scored
 * listing is converted with the glossary. The similarity and user-recommendation interactors
 * extend this class and call execute.
 */
package com.jalderex.core.domain.interactor.recommendations

import com.jalderex.core.Client
import com.jalderex.core.domain.entity.recommendations.RecommendationOptions
import com.jalderex.core.domain.entity.recommendations.Recommender
import com.jalderex.core.domain.ext.toListing
import com.jalderex.core.domain.repository.RecommendationRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction

open class GetRecommendationsInteractor(
    private val recommendationRepository: RecommendationRepository,
    private val glossaryRepository: GlossaryRepository,
    val client: Client
) {
    /**
     * Open so subclasses can override it; the returned Single fails if either the recommendation
     * or the glossary request fails.
     */
    open fun execute(options: RecommendationOptions): Single<List<Recommender>> {
        var recommendationOptions = options
        // A portal already in the options is kept; only a missing "portal" key causes the rebuild
        // with the client.
        if (!recommendationOptions.parameters.containsKey("portal")) {
            recommendationOptions = RecommendationOptions.Builder(options).withPortal(client).build()
        }

        // Each recommendation keeps its recommender, description and version; its scores become
        // the properties list in their original order.
        return recommendationRepository.getRecommendations(recommendationOptions)
            .map { it.recommendations }
            .zipWith(glossaryRepository.getGlossary(),
                BiFunction { recommendations, glossaryResponse ->
                    recommendations.map { recommendationResponse ->
                        Recommender(
                            recommendation = recommendationResponse.recommender,
                            description = recommendationResponse.description,
                            version = recommendationResponse.version,
                            properties = recommendationResponse.scores.map { score ->
                                score.listing.toListing(glossaryResponse)
                            }
                        )
                    }
                }
            )
    }
}
