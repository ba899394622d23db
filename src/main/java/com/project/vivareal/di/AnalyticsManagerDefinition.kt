/*
 * Builds the IAnalyticsManager for Koin by passing createAnalyticsManager the Context resolved
 * from the calling scope; definition parameters are ignored.
 */
package com.project.vivareal.di

import android.content.Context
import com.project.vivareal.core.common.IAnalyticsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AnalyticsManagerDefinition : Function2<Scope, DefinitionParameters, IAnalyticsManager> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): IAnalyticsManager {
      // Koin's get throws if no Context is bound, so a missing binding fails here.
      return createAnalyticsManager(scope.get<Context>());
   }
}
