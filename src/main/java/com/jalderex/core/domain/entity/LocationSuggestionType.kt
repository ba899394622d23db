/*
 * Kinds of location suggestion, each carrying a lowercase string value.
 */
package com.jalderex.core.domain.entity

enum class LocationSuggestionType(val value: String) {
    CITY("city"),
    NEIGHBORHOOD("neighborhood"),
    STREET("street"),
    POIS("pois"),
    MAP("map")
}
