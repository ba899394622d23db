/*
 * A remembered suggestion; locationSuggestionItem is an alias of locationSuggestion.
 */
package com.jalderex.core.domain.entity.suggestion

data class RecentSearchItem(val locationSuggestion: LocationSuggestionItem) {
    val locationSuggestionItem: LocationSuggestionItem get() = locationSuggestion
}
