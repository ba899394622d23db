/*
 * Koin definition for LastLocationDataSource, where two dependencies are resolved from the scope,
 * each typed by the matching parameter of createLastLocationDataSource.
 */
package com.project.vivareal.di

import com.project.vivareal.database.dataSource.LastLocationDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LastLocationDataSourceDefinition: (Scope, DefinitionParameters) -> LastLocationDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LastLocationDataSource {
        return createLastLocationDataSource(scope.get(), scope.get())
    }
}
