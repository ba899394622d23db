/*
 * Raw suggestions per kind; only pois is nullable, and toGroups turns its absence into an empty,
 * zero-score group.
 */
package com.jalderex.core.domain.entity.suggestion

import com.jalderex.core.data.datasource.cloud.entity.LocationSuggestionCategoryResponse

data class LocationSuggestionResponse(
    val city: LocationSuggestionCategoryResponse,
    val neighborhood: LocationSuggestionCategoryResponse,
    val street: LocationSuggestionCategoryResponse,
    val pois: LocationSuggestionCategoryResponse?
)
