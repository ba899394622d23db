/*
 * Formats a search location as display text whose detail depends on its type.
 */
package com.project.vivareal.core.ext

import com.jalderex.core.domain.entity.LocationSuggestionType
import com.project.vivareal.pojos.SearchLocation

fun SearchLocation.toStringLocation(): String {
  // For example, a neighborhood gives "name, city - state". Unknown types use the bare name, or
  // empty text when it is null. Inside templates a null field prints as "null".
  val location = when (this.type) {
    LocationSuggestionType.CITY.value -> "${this.name} - ${this.stateAbbreviation}"
    LocationSuggestionType.NEIGHBORHOOD.value -> "${this.name}, ${this.city} - ${this.stateAbbreviation}"
    LocationSuggestionType.STREET.value ->
      "${this.name}, ${this.neighborhood}, ${this.city} - ${this.stateAbbreviation}"
    else -> this.name ?: ""
  }
  return location
}
