/*
 * Returns the locally saved location suggestion history straight from the repository as a plain
 * list, with no Rx wrapping.
 */
package com.jalderex.core.domain.interactor.suggestions

import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem
import com.jalderex.core.domain.repository.LocationSuggestionRepository

class GetLocationSuggestionSavedHistoryInteractor (
    private val locationSuggestionRepository: LocationSuggestionRepository,
){
    fun execute() : List<LocationSuggestionItem>{
        return locationSuggestionRepository.getLocalHistory()
    }
}
