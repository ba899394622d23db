/*
 * Supplies a Gson instance to Koin from createDefaultGson, ignoring both the scope and the
 * definition parameters.
 */
package com.project.vivareal.di

import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GsonDefinition : Function2<Scope, DefinitionParameters, Gson> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): Gson {
      return createDefaultGson();
   }
}
