/*
 * Models what a result page should show or do next: request progress and outcomes,
 * recommendations, favoriting, login and install redirects, and a privacy terms dialog.
 */
package com.project.vivareal.core.enums

import com.project.vivareal.core.net.request.RequestProperties
import com.project.vivareal.pojos.Property

sealed class ResultPageState {
    object Idle : ResultPageState()
    data class RequestPropertiesSuccess(val propertyResult: RequestProperties.PropertyResult) : ResultPageState()
    data class RequestPropertiesError(val error: Throwable) : ResultPageState()
    object RequestPropertiesEmpty : ResultPageState()
    object RequestPropertiesLoading : ResultPageState()
    data class RequestRecommendationsSuccess(
        val recommenderType: String?,
        val recommenderVersion: String?,
        val recommendationsList: List<Property>
    ) : ResultPageState()
    data class Favorite(val property: Property) : ResultPageState()
    data class RedirectToLogin(val property: Property, val shouldShowDialog: Boolean) : ResultPageState()
    data class InstantAppRedirect( val shouldShowInstallPrompt: Boolean) : ResultPageState()
    /**
     * Carries the deletion callback so whoever confirms can run it on the property; as a data
     * class, its equals compares that lambda by reference.
     */
    data class ConfirmRemoveFavorite(val property: Property, val deletesFavoriteAction: (Property) -> Unit) : ResultPageState()
    object ShowOneTimePrivacyTermsDialog : ResultPageState()
}
