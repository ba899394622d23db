/*
 * Builds one Listing by fetching the raw listing by id and the glossary together, then converting
 * the response with that glossary once both Singles succeed.
 */
package com.jalderex.core.domain.interactor.listing

import com.jalderex.core.domain.entity.listing.Listing
import com.jalderex.core.domain.ext.toListing
import com.jalderex.core.domain.repository.ListingRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository

import io.reactivex.Single

class GetListingByIdInteractor(
    private val listingRepository: ListingRepository,
    private val glossaryRepository: GlossaryRepository
) {
    /**
     * If either the listing request or the glossary request fails, the returned Single fails and
     * no conversion runs.
     */
    fun execute(listingId: String): Single<Listing> =
        listingRepository.getListingById(listingId)
            .zipWith(
                glossaryRepository.getGlossary(false),
                { listingResponse, glossary -> listingResponse.toListing(glossary) }
            )
}
