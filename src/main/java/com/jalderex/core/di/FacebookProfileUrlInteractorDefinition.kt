/*
 * Supplies Koin with a definition that builds a FacebookProfileUrlInteractor; the constructor
 * takes no arguments, so nothing is resolved from the scope and each call makes a fresh instance.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.account.FacebookProfileUrlInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FacebookProfileUrlInteractorDefinition :
    Function2<Scope, DefinitionParameters, FacebookProfileUrlInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FacebookProfileUrlInteractor {
        return FacebookProfileUrlInteractor()
    }
}
