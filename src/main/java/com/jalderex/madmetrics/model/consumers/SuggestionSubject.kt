/*
 * Maps each suggestion subject kind to its lowercase string value.
 */
package com.jalderex.madmetrics.model.consumers

enum class SuggestionSubject(val value: String) {
    CITY("city"),
    NEIGHBOURHOOD("neighbourhood"),
    STREET("street"),
    LOCATION("location"),
    POINT_OF_INTEREST("poi")
}
