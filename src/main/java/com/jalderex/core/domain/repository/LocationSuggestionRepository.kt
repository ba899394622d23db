/*
 * Pairs a remote suggestion query, which returns grouped results through a Single, with a
 * synchronous local history that can be read, cleared or appended to.
 */
package com.jalderex.core.domain.repository

import com.jalderex.core.domain.entity.filters.FilterParams
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionGroup
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem

import io.reactivex.Single

interface LocationSuggestionRepository {

    fun getSuggestionByFilters(filterParams : FilterParams): Single<List<LocationSuggestionGroup>>
    fun getLocalHistory(): List<LocationSuggestionItem>
    fun clearLocalHistory()
    fun save(locationSuggestionItem: LocationSuggestionItem)
}
