/*
 * Koin definition for DiscoverInteractor that fetches one dependency from the scope, its type
 * inferred from createDiscoverInteractor's parameter; Koin fails if that type is unregistered.
 */
package com.project.vivareal.di

import com.project.vivareal.recommendations.domain.DiscoverInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DiscoverInteractorDefinition: (Scope, DefinitionParameters) -> DiscoverInteractor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DiscoverInteractor {
        return createDiscoverInteractor(scope.get())
    }
}
