/*
 * Koin definition function returning the FeedbackRepository from createFeedbackRepository, with no
 * dependencies drawn from the scope and the parameters unused.
 */
package com.project.vivareal.di

import com.project.vivareal.core.data.FeedbackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FeedbackRepositoryDefinition : (Scope, DefinitionParameters) -> FeedbackRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedbackRepository {
        return createFeedbackRepository()
    }
}
