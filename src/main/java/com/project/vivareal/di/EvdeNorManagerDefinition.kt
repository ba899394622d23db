/*
 * Koin definition for EvdeNorManager that passes the Android Context registered with Koin to
 * getEvdeNorManager, so androidContext must be set when Koin starts.
 */
package com.project.vivareal.di

import com.evdenor.manager.EvdeNorManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EvdeNorManagerDefinition: (Scope, DefinitionParameters) -> EvdeNorManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EvdeNorManager { return getEvdeNorManager(scope.androidContext()) }
}
