package com.project.vivareal.propertyDetails.viewmodel.states

import com.project.vivareal.pojos.Property

/** The recommended listings the game pages through, or why there are none. */
sealed class SimilarPropertiesGameState {
    object IDLE : SimilarPropertiesGameState()
    data class OnRecommendationsLoaded(val properties: List<Property>) : SimilarPropertiesGameState()
    object NoRecommendations : SimilarPropertiesGameState()
    object NoPropertyError : SimilarPropertiesGameState()
    data class OnRecommendationsLoadError(val error: Throwable) : SimilarPropertiesGameState()
}
