/*
 * Supplies Koin with a definition that builds a LoginUsingFacebookInteractor around an
 * AccountLocalRepository taken from the scope.
 */
package com.jalderex.core.di

import com.jalderex.core.data.datasource.local.account.AccountLocalRepository
import com.jalderex.core.domain.interactor.account.LoginUsingFacebookInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginUsingFacebookInteractorDefinition :
    Function2<Scope, DefinitionParameters, LoginUsingFacebookInteractor> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): LoginUsingFacebookInteractor {
        // The annotated type fixes which definition scope.get() resolves; without a registered
        // AccountLocalRepository this line throws.
        val repository: AccountLocalRepository = scope.get()
        return LoginUsingFacebookInteractor(
            repository
        )
    }
}
