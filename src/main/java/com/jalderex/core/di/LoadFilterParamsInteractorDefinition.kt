/*
 * Supplies Koin with a definition that builds a LoadFilterParamsInteractor, resolving its one
 * dependency from the scope by the constructor parameter's declared type.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoadFilterParamsInteractorDefinition :
    Function2<Scope, DefinitionParameters, LoadFilterParamsInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LoadFilterParamsInteractor =
        LoadFilterParamsInteractor(
            scope.get()
        )
}
