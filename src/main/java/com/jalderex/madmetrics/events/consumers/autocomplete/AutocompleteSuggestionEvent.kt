/*
 * Pageview event listing the autocomplete suggestions shown for one input, version 1, with null
 * extras. Suggestions go out as the caller's strings in the caller's order. Subjects are reduced
 * to their value strings.
 */
package com.jalderex.madmetrics.events.consumers.autocomplete

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory
import com.jalderex.madmetrics.model.consumers.SuggestionSubject

/**
 * The location suggestions shown for what the user typed.
 */
class AutocompleteSuggestionEvent(
    val input: String,
    val suggestions: List<String>,
    val subjects: List<SuggestionSubject>?,
    page: PageCategory
) : Event {
    override val name = "AutocompleteSuggestion"
    override val type: String = "PAGEVIEW"
    override val pageCategory: PageCategory = page
    override val eventVersion: EventVersion = EventVersion(1)
    override val extras: Map<String, Any?>?
        get() = null
    /**
     * A null subjects list stays null under the subjects key rather than becoming an empty list;
     * this map is rebuilt on every read.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "input" to input,
            "suggestions" to suggestions,
            "subjects" to subjects?.map { it.value }
        )
}
