/*
 * Builds the AnalyticsProvider for Koin by passing createAnalyticsProvider the Context given to
 * Koin at startup.
 */
package com.project.vivareal.di

import com.jalderex.analytics.provider.AnalyticsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AnalyticsProviderDefinition : Function2<Scope, DefinitionParameters, AnalyticsProvider> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): AnalyticsProvider {
      // androidContext() reads the Context set when Koin started, not a scope binding as
      // get<Context>() would, and throws if none was set.
      return createAnalyticsProvider(scope.androidContext());
   }
}
