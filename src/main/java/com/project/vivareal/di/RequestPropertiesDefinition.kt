/*
 * Supplies RequestProperties to Koin from createRequestProperties; neither the scope nor the
 * definition parameters influence the result.
 */
package com.project.vivareal.di

import com.project.vivareal.core.net.request.RequestProperties
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RequestPropertiesDefinition : Function2<Scope, DefinitionParameters, RequestProperties> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): RequestProperties {
      return createRequestProperties();
   }
}
