/*
 * Runs a filtered listings search, can save the filter params first, and merges the converted
 * result groups into one PaginatedSearch. The repository and glossary Singles are zipped, so
 * merging starts only after both succeed, and a failure in either fails the result.
 */
package com.jalderex.core.domain.interactor.listing

import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.entity.listing.PaginatedSearch
import com.jalderex.core.domain.ext.toListings
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor
import com.jalderex.core.domain.interactor.listing.ext.toCampaignMap
import com.jalderex.core.domain.repository.ListingRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository

import io.reactivex.Single

class GetListingsInteractor(
    private val listingRepository: ListingRepository,
    private val glossaryRepository: GlossaryRepository,
    private val saveFilterParamsInteractor: SaveFilterParamsInteractor
) {

    fun execute(filterParams: FilterParams, saveFilterParams: Boolean = false):
        Single<PaginatedSearch> {
        // Saving runs as soon as execute is called, before anyone subscribes, and stays in place
        // even if the search later fails.
        if (saveFilterParams) saveFilterParamsInteractor.execute(filterParams)

        return listingRepository.getListings(filterParams)
            .zipWith(
                glossaryRepository.getGlossary(false)
            ) { listingsResponse, glossary ->
                val campaignMap =
                    listingsResponse.campaigns?.result?.toCampaignMap()

                // The same campaignMap, which may be null, is passed to all three result groups.
                val search = listingsResponse.search.result.listings.toListings(
                    glossary,
                    campaignMap
                )
                // A developments or super premium section missing at any level becomes an empty
                // list, so flatten always receives three lists.
                val developments = listingsResponse.developments?.search?.result?.listings?.let {
                    it.toListings(glossary, campaignMap)
                } ?: emptyList()
                val superPremium = listingsResponse.superPremium?.search?.result?.listings?.let {
                    it.toListings(glossary, campaignMap)
                } ?: emptyList()
                // Regular results first, then developments, then super premium
                val listings = listOf(search, developments, superPremium).flatten()
                return@zipWith PaginatedSearch(
                    listings,
                    listingsResponse.page,
                    listingsResponse.fullUriFragments
                )
            }
    }
}
