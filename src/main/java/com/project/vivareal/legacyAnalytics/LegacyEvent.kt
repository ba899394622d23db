package com.project.vivareal.legacyAnalytics

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory

/**
 * An event of the legacy analytics, by its name, with the properties that AnalyticsJSONBuilder
 * gave it; it reaches the trackers through the analytics facade like any other event.
 */
class LegacyEvent(override val name: String, override val properties: Map<String, Any?>?) : Event {
    override val type: String = "CLICK"
    override val extras: Map<String, Any?>? = null
    override val pageCategory: PageCategory = PageCategory.NONE
    override val eventVersion: EventVersion = EventVersion(1)
}
