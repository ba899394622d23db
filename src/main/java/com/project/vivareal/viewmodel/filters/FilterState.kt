/*
 * Sealed set of states for the location filter: the initial Normal state, found suggestion groups,
 * found recent searches, or a search failure.
 */
package com.project.vivareal.viewmodel.filters

import com.project.vivareal.pojos.SearchLocation
import com.project.vivareal.pojos.SearchLocationList

sealed class FilterState {
    object Normal : FilterState()
    class OnLocationsFounded(val locations: List<SearchLocationList>) : FilterState()
    class OnRecentSearchFounded(val locations: List<SearchLocation>) : FilterState()
    class OnLocationsSearchError(val throwable: Throwable) : FilterState()
}
