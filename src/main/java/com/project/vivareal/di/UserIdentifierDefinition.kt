/*
 * Koin definition function returning the UserIdentifier from createUserIdentifier, reading neither
 * the scope nor the definition parameters.
 */
package com.project.vivareal.di

import com.project.vivareal.core.common.UserIdentifier
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserIdentifierDefinition: (Scope, DefinitionParameters) -> UserIdentifier {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserIdentifier = createUserIdentifier()
}
