/*
 * Supplies the default Retrofit RestAdapter to Koin through createApiRestAdapter, taking nothing
 * from the scope or the parameters.
 */
package com.project.vivareal.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit.RestAdapter

object DefaultRestAdapterDefinition : Function2<Scope, DefinitionParameters, RestAdapter> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): RestAdapter {
      return createApiRestAdapter();
   }
}
