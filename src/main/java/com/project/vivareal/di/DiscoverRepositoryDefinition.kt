/*
 * Koin definition for DiscoverRepository, where one dependency is resolved from the scope by the
 * type createDiscoverRepository takes, and the parameters go unused.
 */
package com.project.vivareal.di

import com.project.vivareal.recommendations.domain.repository.DiscoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DiscoverRepositoryDefinition: (Scope, DefinitionParameters) -> DiscoverRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DiscoverRepository {
        return createDiscoverRepository(scope.get())
    }
}
