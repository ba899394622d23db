/*
 * Supplies Koin with a definition that builds a LoggedInteractor, fetching its single dependency
 * from the scope by the constructor parameter's type.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.account.LoggedInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoggedInteractorDefinition : Function2<Scope, DefinitionParameters, LoggedInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LoggedInteractor =
        LoggedInteractor(
            scope.get()
        )
}
