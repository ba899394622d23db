/*
 * Supplies a UriHandler to Koin by calling its no-argument constructor directly rather than a
 * factory function.
 */
package com.project.vivareal.di

import com.project.vivareal.core.common.UriHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UriHandlerDefinition : Function2<Scope, DefinitionParameters, UriHandler> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): UriHandler {
      return UriHandler()
   }
}
