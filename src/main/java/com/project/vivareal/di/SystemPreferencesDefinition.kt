/*
 * Builds SystemPreferences for Koin from the startup Context; UserDefinition and
 * PrivacyTermConsentManagerDefinition resolve that type from the scope.
 */
package com.project.vivareal.di

import com.project.vivareal.core.common.SystemPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SystemPreferencesDefinition : Function2<Scope, DefinitionParameters, SystemPreferences> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): SystemPreferences {
      // Throws if Koin was started without an Android context.
      return createSystemPreferences(scope.androidContext());
   }
}
