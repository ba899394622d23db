/*
 * Supplies an AbTestTool as a Koin definition function, ignoring the scope and parameters and
 * delegating to createAbTestTool.
 */
package com.project.vivareal.di

import com.project.vivareal.core.common.AbTestTool
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AbTestToolDefinition: (Scope, DefinitionParameters) -> AbTestTool {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AbTestTool = createAbTestTool()
}
