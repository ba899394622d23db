/*
 * Koin definition for LastLocationRepository that resolves its one dependency from the scope by
 * the type createLastLocationRepository declares; parameters are ignored.
 */
package com.project.vivareal.di

import com.project.vivareal.core.data.LastLocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LastLocationRepositoryDefinition: (Scope, DefinitionParameters) -> LastLocationRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LastLocationRepository {
        return createLastLocationRepository(scope.get())
    }
}
