/*
 * RxJava function that converts each domain suggestion group into a SearchLocationList, keeping
 * order and count; it is the first map step of the location search.
 */
package com.project.vivareal.viewmodel.filters

import com.jalderex.core.domain.entity.suggestion.LocationSuggestionGroup
import com.project.vivareal.core.npv.mappers.LocationSuggestionMapper
import com.project.vivareal.pojos.SearchLocationList

import io.reactivex.functions.Function

object LocationGroupMapper : Function<List<LocationSuggestionGroup>, List<SearchLocationList>> {
    override fun apply(groups: List<LocationSuggestionGroup>): List<SearchLocationList> {
        return groups.map { LocationSuggestionMapper.toSearchLocationList(it) }
    }
}
