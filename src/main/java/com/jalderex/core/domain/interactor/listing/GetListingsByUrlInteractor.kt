/*
 * Loads a page of listings for a given path, pairs the response with the glossary, and returns a
 * PaginatedSearch once both Singles succeed.
 */
package com.jalderex.core.domain.interactor.listing

import com.jalderex.core.domain.entity.listing.PaginatedSearch
import com.jalderex.core.domain.ext.toListings
import com.jalderex.core.domain.interactor.listing.ext.toCampaignMap
import com.jalderex.core.domain.repository.ListingRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository

import io.reactivex.Single

class GetListingsByUrlInteractor(
    private val listingRepository: ListingRepository,
    private val glossaryRepository: GlossaryRepository
) {

    fun execute(path: String): Single<PaginatedSearch> =
        listingRepository.getListingsByUrl(path)
            .zipWith(
                glossaryRepository.getGlossary(false)
            ) { listingsResponse, glossary ->
                val campaignMap = listingsResponse.campaigns?.result?.toCampaignMap()

                val listings = listingsResponse.search.result.listings.toListings(
                    glossary,
                    campaignMap
                )

                // The page and URI fragments pass through from the response unchanged.
                PaginatedSearch(listings, listingsResponse.page, listingsResponse.fullUriFragments)

            }
}
