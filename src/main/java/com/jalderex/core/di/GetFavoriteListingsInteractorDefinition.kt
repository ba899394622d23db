/*
 * Supplies Koin with a definition that builds a GetFavoriteListingsInteractor from two
 * repositories fetched out of the scope and passed in declaration order.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.favorite.GetFavoriteListingsInteractor
import com.jalderex.core.domain.repository.favorite.GlueFavoriteRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetFavoriteListingsInteractorDefinition :
    Function2<Scope, DefinitionParameters, GetFavoriteListingsInteractor> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): GetFavoriteListingsInteractor {
        // The explicit types on these locals are what tell scope.get() which definition to fetch;
        // a missing registration makes the call throw.
        val glueFavoriteRepository: GlueFavoriteRepository = scope.get()
        val glossaryRepository: GlossaryRepository = scope.get()

        return GetFavoriteListingsInteractor(
            glueFavoriteRepository,
            glossaryRepository
        )
    }
}
