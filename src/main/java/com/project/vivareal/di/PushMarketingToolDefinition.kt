/*
 * Koin definition for PushMarketingTool that resolves one dependency from the scope, typed by
 * createPushMarketingTool's parameter, and ignores the definition parameters.
 */
package com.project.vivareal.di

import com.project.vivareal.core.common.PushMarketingTool
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PushMarketingToolDefinition: (Scope, DefinitionParameters) -> PushMarketingTool {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PushMarketingTool {
        return createPushMarketingTool(scope.get())
    }
}
