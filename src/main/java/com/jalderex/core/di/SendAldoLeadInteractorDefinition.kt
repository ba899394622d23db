/*
 * Supplies Koin with a definition that builds a SendAldoLeadInteractor; its single dependency is
 * fetched from the scope by the constructor parameter's type.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.events.SendAldoLeadInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SendAldoLeadInteractorDefinition :
    Function2<Scope, DefinitionParameters, SendAldoLeadInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SendAldoLeadInteractor =
        SendAldoLeadInteractor(
            scope.get()
        )
}
