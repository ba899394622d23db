/*
 * Builds a FacebookSocialRepositoryImpl each time Koin invokes it, by resolving
 * FacebookGraphRepository from the given scope; the definition parameters go unused.
 */
package com.jalderex.core.di

import com.jalderex.core.data.repository.FacebookGraphRepository
import com.jalderex.core.data.repository.FacebookSocialRepositoryImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FacebookSocialRepositoryDefinition : Function2<Scope, DefinitionParameters, FacebookSocialRepositoryImpl> {
  override fun invoke(scope: Scope, definition: DefinitionParameters): FacebookSocialRepositoryImpl {
    // The two nulls request no qualifier and no parameters.
    val repository = scope.get<FacebookGraphRepository>(null, null)
    return FacebookSocialRepositoryImpl(repository)
  }
}
