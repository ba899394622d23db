/*
 * Koin definition function returning the ContactedRepository produced by
 * createContactedRepository; it needs nothing from the scope and ignores the parameters.
 */
package com.project.vivareal.di

import com.project.vivareal.core.data.ContactedRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContactedRepositoryDefinition: (Scope, DefinitionParameters) -> ContactedRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactedRepository {
        return createContactedRepository()
    }
}
