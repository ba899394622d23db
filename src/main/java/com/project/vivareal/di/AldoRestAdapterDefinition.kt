/*
 * Implements Koin's definition-lambda shape (Scope, DefinitionParameters) -> RestAdapter and
 * returns the adapter from createAldoRestAdapter, ignoring both arguments.
 */
package com.project.vivareal.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit.RestAdapter

object AldoRestAdapterDefinition : Function2<Scope, DefinitionParameters, RestAdapter> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): RestAdapter {
      return createAldoRestAdapter();
   }
}
