/*
 * Supplies FacebookAnalytics to Koin by calling createFacebookAnalytics, with no dependencies
 * resolved from the scope and the parameters ignored.
 */
package com.project.vivareal.di

import com.project.vivareal.legacyAnalytics.FacebookAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FacebookAnalyticsDefinition : Function2<Scope, DefinitionParameters, FacebookAnalytics> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): FacebookAnalytics {
      return createFacebookAnalytics();
   }
}
