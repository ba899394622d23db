/*
 * Supplies Koin with a definition that builds a SendAldoV1LeadInteractor; its single dependency is
 * fetched from the scope by the constructor parameter's type.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.events.SendAldoV1LeadInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SendAldoV1LeadInteractorDefinition :
    Function2<Scope, DefinitionParameters, SendAldoV1LeadInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SendAldoV1LeadInteractor =
        SendAldoV1LeadInteractor(
            scope.get()
        )
}
