/*
 * Supplies Koin with a definition that builds a GetSimilarityRecommendationsInteractor.
 */
package com.jalderex.core.di

import com.jalderex.core.domain.interactor.recommendations.GetSimilarityRecommendationsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetSimilarityRecommendationsInteractorDefinition : Function2<Scope, DefinitionParameters, GetSimilarityRecommendationsInteractor> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetSimilarityRecommendationsInteractor {
        // Each of the three scope.get() calls infers its target from the constructor parameter in
        // that position, so any argument's type can change without editing this call.
        return GetSimilarityRecommendationsInteractor(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
