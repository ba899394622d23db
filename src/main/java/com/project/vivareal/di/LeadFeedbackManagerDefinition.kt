/*
 * Koin definition function returning the LeadFeedbackManager built by createLeadFeedbackManager,
 * without reading the scope or the definition parameters.
 */
package com.project.vivareal.di

import com.project.vivareal.manager.LeadFeedbackManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LeadFeedbackManagerDefinition: (Scope, DefinitionParameters) -> LeadFeedbackManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LeadFeedbackManager {
        return createLeadFeedbackManager()
    }
}
