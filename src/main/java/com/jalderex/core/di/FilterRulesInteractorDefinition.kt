/*
 * Supplies Koin with a definition that builds a FilterRulesInteractor; its one dependency comes
 * from the scope, and resolution throws if no matching definition is registered.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.filters.FilterRulesInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FilterRulesInteractorDefinition :
    Function2<Scope, DefinitionParameters, FilterRulesInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FilterRulesInteractor =
        FilterRulesInteractor(
            scope.get()
        )
}
