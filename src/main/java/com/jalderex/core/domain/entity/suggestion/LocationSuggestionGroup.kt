package com.jalderex.core.domain.entity.suggestion

import com.jalderex.core.domain.entity.LocationSuggestionType

/** One kind of suggestion (cities, neighborhoods, streets, POIs) with the best score among them. */
class LocationSuggestionGroup(
    score: Double,
    val type: LocationSuggestionType,
    var locations: List<LocationSuggestionItem>
) {
    val maxScore: Double = score
}
