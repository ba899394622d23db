/*
 * Koin definition function returning the CuidSharedPreferences produced by
 * createCuidSharedPreferences, taking nothing from the scope or the definition parameters.
 */
package com.project.vivareal.di

import com.project.vivareal.core.common.CuidSharedPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CuidSharedPreferencesDefinition: (Scope, DefinitionParameters) -> CuidSharedPreferences {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CuidSharedPreferences {
        return createCuidSharedPreferences()
    }
}
