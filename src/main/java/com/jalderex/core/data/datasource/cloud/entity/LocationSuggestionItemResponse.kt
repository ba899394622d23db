/*
 * Groups two suggestion lists, locations and pois, sharing one item type.
 */
package com.jalderex.core.data.datasource.cloud.entity

data class LocationSuggestionItemResponse(
    val locations: List<SuggestionResponse>,
    val pois: List<SuggestionResponse>
)
