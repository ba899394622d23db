/*
 * Supplies Koin with a definition that builds a FavoriteInteractor, taking its single dependency
 * from the scope, where it is looked up by the constructor parameter's type.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.favorite.FavoriteInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FavoriteInteractorDefinition : Function2<Scope, DefinitionParameters, FavoriteInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FavoriteInteractor =
        FavoriteInteractor(
            scope.get()
        )
}
