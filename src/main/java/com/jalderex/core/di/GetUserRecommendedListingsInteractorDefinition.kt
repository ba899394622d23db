/*
 * Supplies Koin with a definition that builds a GetUserRecommendedListingsInteractor.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.recommendations.GetUserRecommendedListingsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetUserRecommendedListingsInteractorDefinition :
    Function2<Scope, DefinitionParameters, GetUserRecommendedListingsInteractor> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): GetUserRecommendedListingsInteractor {
        // All three arguments come from the scope, each typed by its constructor parameter; if any
        // type lacks a registration, building this interactor throws.
        return GetUserRecommendedListingsInteractor(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
