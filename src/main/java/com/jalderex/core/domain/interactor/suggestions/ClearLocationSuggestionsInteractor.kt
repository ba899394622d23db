/*
 * Clears the locally stored location suggestion history by delegating to the repository and
 * returns nothing.
 */
package com.jalderex.core.domain.interactor.suggestions

import com.jalderex.core.domain.repository.LocationSuggestionRepository

class ClearLocationSuggestionsInteractor (
    private val locationSuggestionRepository: LocationSuggestionRepository,

){
    fun execute(){
        locationSuggestionRepository.clearLocalHistory()
    }
}
