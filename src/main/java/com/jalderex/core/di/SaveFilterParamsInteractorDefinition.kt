/*
 * Supplies Koin with a definition that builds a SaveFilterParamsInteractor, resolving its one
 * dependency from the scope by the constructor parameter's declared type.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SaveFilterParamsInteractorDefinition :
    Function2<Scope, DefinitionParameters, SaveFilterParamsInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SaveFilterParamsInteractor =
        SaveFilterParamsInteractor(
            scope.get()
        )
}
