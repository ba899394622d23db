/*
 * Koin definition that constructs a new StringHelper with its no-argument constructor on every
 * invoke; the scope and parameters are unused.
 */
package com.project.vivareal.di

import com.project.vivareal.core.common.StringHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StringHelperDefinition: (Scope, DefinitionParameters) -> StringHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StringHelper {
        return StringHelper()
    }
}
