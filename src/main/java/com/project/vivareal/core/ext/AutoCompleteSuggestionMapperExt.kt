/*
 * Builds an autocomplete-suggestion analytics event from a list of locations that may be null.
 * Each location is formatted as display text, a null list gives an empty list, and a null input
 * becomes an empty string.
 */
package com.project.vivareal.core.ext

import com.jalderex.madmetrics.events.consumers.autocomplete.AutocompleteSuggestionEvent
import com.project.vivareal.core.enums.Screen
import com.project.vivareal.pojos.SearchLocation

fun List<SearchLocation>?.toAutocompleteSuggestionEvent(screen: Screen, input: String?): AutocompleteSuggestionEvent =
  AutocompleteSuggestionEvent(
    input ?: "",
    this?.map { it.toStringLocation() }.orEmpty(),
    null,
    screen.toPageCategory()
  )
