/*
 * Defines what every tracked event supplies and derives two maps from it: attributes merged from
 * properties and extras, and a fixed set of base params. Implementers give the name, type, both
 * maps, the page category and the version.
 */
package com.jalderex.madmetrics.events.common

import com.jalderex.madmetrics.model.common.EventVersion
import com.jalderex.madmetrics.model.common.PageCategory

interface Event {
    val name: String
    val type: String
    val properties: Map<String, Any?>?
    val extras: Map<String, Any?>?
    val attributes: Map<String, Any?>?
        get() = mergeAttributes()
    val pageCategory: PageCategory
    val eventVersion: EventVersion

    /**
     * Extras are added after properties, so on a shared key the extra's value wins; null is
     * returned instead of an empty map.
     */
    private fun mergeAttributes(): Map<String, Any?>? {
        val allAttributes = mutableMapOf<String, Any?>()
        properties?.let { allAttributes.putAll(it) }
        extras?.let { allAttributes.putAll(it) }
        return if (allAttributes.isEmpty()) null else allAttributes
    }

    /**
     * Page url and referer both reuse the page category value, and experiment fields are always
     * empty.
     */
    fun getBaseParams(): Map<String, Any> {
        return mapOf(
            "name" to name,
            "type" to type,
            "event_version" to eventVersion.toString(),
            "page_category" to pageCategory.value,
            "page_url" to pageCategory.value,
            "referer_url" to pageCategory.value,
            "experiment_id" to "",
            "variation_name" to ""
        )
    }
}
