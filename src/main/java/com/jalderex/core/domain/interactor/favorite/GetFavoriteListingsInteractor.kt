/*
 * Loads the favourite listings and the glossary, then turns each raw listing into a domain Listing
 * with that glossary. The two Singles are zipped, so a result comes only after both succeed, and
 * an error in either fails the whole call.
 */
package com.jalderex.core.domain.interactor.favorite

import com.jalderex.core.data.datasource.cloud.entity.FavoriteListingResponse
import com.jalderex.core.data.datasource.cloud.entity.ListingStatus
import com.jalderex.core.domain.entity.glossary.Glossary
import com.jalderex.core.domain.entity.listing.Listing
import com.jalderex.core.domain.ext.toListing
import com.jalderex.core.domain.repository.favorite.GlueFavoriteRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository

import io.reactivex.Single
import io.reactivex.functions.BiFunction

class GetFavoriteListingsInteractor(
    private val favoriteRepository: GlueFavoriteRepository,
    private val glossaryRepository: GlossaryRepository,
) {

    fun execute(): Single<List<Listing>> = favoriteRepository.getFavoriteListing().zipWith(
        glossaryRepository.getGlossary(),
        BiFunction { listingResponse: FavoriteListingResponse, glossary: Glossary ->
            listingResponse.items
                .map { it.listing.toListing(glossary) }
                .filter { it.status != ListingStatus.UNPARSED.status }
        }
    )
}
