/*
 * Click event for a picked autocomplete location, version 1, with null extras. Name, type and
 * version are fixed by the class. Only the page category and the three reported values come from
 * the caller.
 */
package com.jalderex.madmetrics.events.consumers.autocomplete

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory

/**
 * A location picked from the suggestions offered for what the user typed.
 */
class AutocompleteClickedEvent(
    page: PageCategory,
    val input: String,
    val location: String,
    val locationType: String?
) : Event {
    override val name = "AutocompleteClicked"
    override val type: String = "CLICK"
    override val pageCategory: PageCategory = page
    override val eventVersion: EventVersion = EventVersion(1)
    override val extras: Map<String, Any?>?
        get() = null
    /**
     * Built anew on each read; location_type may be null and is still included as a key.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "input" to input,
            "location" to location,
            "location_type" to locationType
        )
}
