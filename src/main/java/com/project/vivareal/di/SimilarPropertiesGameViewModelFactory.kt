/*
 * Koin definition for SimilarPropertiesGameViewModel: it resolves four default bindings from the
 * scope, two interactors, a UserController and SystemPreferences, then passes them positionally to
 * the constructor.
 */
package com.project.vivareal.di

import com.jalderex.core.domain.interactor.recommendations.GetRecommendationsInteractor
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionSavedHistoryInteractor
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.core.controllers.UserController
import com.project.vivareal.propertyDetails.viewmodel.SimilarPropertiesGameViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SimilarPropertiesGameViewModelFactory : Function2<Scope, DefinitionParameters, SimilarPropertiesGameViewModel> {
    override fun invoke(scope: Scope, defs: DefinitionParameters): SimilarPropertiesGameViewModel {
        // Each lookup uses no qualifier and no parameters, so only the unnamed binding of each
        // type is taken; a missing one makes Koin throw before construction.
        val getRecommendationsInteractor = scope.get<GetRecommendationsInteractor>(null, null)
        val getLocationSuggestionSavedHistoryInteractor = scope.get<GetLocationSuggestionSavedHistoryInteractor>(null, null)
        val userController = scope.get<UserController>(null, null)
        val systemPreferences = scope.get<SystemPreferences>(null, null)

        // The argument order mirrors the lookups above and must match the constructor's parameter
        // list.
        return SimilarPropertiesGameViewModel(
            getRecommendationsInteractor,
            getLocationSuggestionSavedHistoryInteractor,
            userController,
            systemPreferences
        )
    }
}
