/*
 * Koin definition function returning the UserController from createUserController, reading neither
 * the scope nor the definition parameters.
 */
package com.project.vivareal.di

import com.project.vivareal.core.controllers.UserController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserControllerDefinition: (Scope, DefinitionParameters) -> UserController {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserController = createUserController()
}
