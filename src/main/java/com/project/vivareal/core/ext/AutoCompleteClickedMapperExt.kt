/*
 * Turns a chosen search location into an autocomplete-clicked analytics event. The page comes from
 * the screen's page category, and the location is formatted as display text; a null input is sent
 * as an empty string.
 */
package com.project.vivareal.core.ext

import com.jalderex.madmetrics.events.consumers.autocomplete.AutocompleteClickedEvent
import com.project.vivareal.core.enums.Screen
import com.project.vivareal.pojos.SearchLocation

fun SearchLocation.toAutocompleteClickedEvent(screen: Screen, input: String?): AutocompleteClickedEvent =
  AutocompleteClickedEvent(
    page = screen.toPageCategory(),
    input = input ?: "",
    location = this.toStringLocation(),
    locationType = this.type
  )
