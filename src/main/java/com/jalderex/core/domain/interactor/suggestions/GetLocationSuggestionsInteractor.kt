/*
 * Looks up location suggestion groups for the given filter parameters and applies the glossary to
 * each group. The suggestion request and the glossary request are zipped, so a result is emitted
 * only once both succeed.
 */
package com.jalderex.core.domain.interactor.suggestions

import com.jalderex.core.domain.entity.filters.LocationSuggestionParams
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionGroup
import com.jalderex.core.domain.ext.withGlossary
import com.jalderex.core.domain.repository.LocationSuggestionRepository
import com.jalderex.core.domain.repository.glossary.GlossaryRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class GetLocationSuggestionsInteractor(
    private val locationSuggestionRepository: LocationSuggestionRepository,
    private val glossaryRepository: GlossaryRepository
){

    /**
     * refreshGlossaryCache defaults to false and is passed unchanged to getGlossary.
     */
    fun execute(params: LocationSuggestionParams, refreshGlossaryCache: Boolean = false):
            Single<List<LocationSuggestionGroup>> {
    return locationSuggestionRepository.getSuggestionByFilters(params)
        .zipWith(glossaryRepository.getGlossary(refreshGlossaryCache),
            BiFunction { locationSuggestionResp, glossary ->
                locationSuggestionResp.map {
                    // Groups keep their order, and each one is replaced by its withGlossary
                    // result.
                    it.withGlossary(glossary)
                }
            })
    }
}
