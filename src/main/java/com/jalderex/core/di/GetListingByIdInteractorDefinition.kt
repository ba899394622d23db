/*
 * Supplies Koin with a definition that builds a GetListingByIdInteractor from a listing repository
 * and a glossary repository, both looked up in the scope.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.listing.GetListingByIdInteractor
import com.jalderex.core.domain.repository.ListingRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetListingByIdInteractorDefinition :
    Function2<Scope, DefinitionParameters, GetListingByIdInteractor> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): GetListingByIdInteractor {
        // Each local's declared type selects the definition scope.get() resolves; an unregistered
        // type throws here.
        val listingRepository: ListingRepository = scope.get()
        val glossaryRepository: GlossaryRepository = scope.get()
        return GetListingByIdInteractor(
            listingRepository,
            glossaryRepository
        )
    }
}
