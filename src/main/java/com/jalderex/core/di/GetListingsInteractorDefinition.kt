/*
 * Supplies Koin with a definition that builds a GetListingsInteractor; its three constructor
 * arguments are each fetched from the scope by the matching parameter's type.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.listing.GetListingsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetListingsInteractorDefinition : Function2<Scope, DefinitionParameters, GetListingsInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetListingsInteractor =
        GetListingsInteractor(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
