/*
 * Saves a selected location suggestion by handing it to the repository's save method; nothing is
 * returned to the caller.
 */
package com.jalderex.core.domain.interactor.suggestions

import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem
import com.jalderex.core.domain.repository.LocationSuggestionRepository

class SaveSuggestedLocationInteractor(
    private val locationSuggestionRepository: LocationSuggestionRepository
) {
    fun execute(suggestion: LocationSuggestionItem){
        locationSuggestionRepository.save(suggestion)
    }
}
