/*
 * Supplies Koin with a definition that builds a GetListingsByUrlInteractor from two scope lookups,
 * each resolved by the type of the constructor parameter it fills.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.listing.GetListingsByUrlInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetListingsByUrlInteractorDefinition : Function2<Scope, DefinitionParameters, GetListingsByUrlInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetListingsByUrlInteractor {
        return GetListingsByUrlInteractor(
            scope.get(),
            scope.get()
        )
    }
}
