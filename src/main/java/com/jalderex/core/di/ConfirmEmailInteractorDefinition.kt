/*
 * Supplies Koin with a definition that builds a ConfirmEmailInteractor, resolving its one
 * constructor argument from the calling scope by that parameter's declared type.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.account.ConfirmEmailInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConfirmEmailInteractorDefinition :
    Function2<Scope, DefinitionParameters, ConfirmEmailInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ConfirmEmailInteractor =
        ConfirmEmailInteractor(
            scope.get()
        )
}
