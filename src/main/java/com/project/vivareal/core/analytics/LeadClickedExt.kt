/*
 * Sends a lead-clicked event built by EventMapper from a nullable property and lead. Only an
 * IllegalArgumentException reaches onFailure; other exceptions propagate to the caller.
 */
package com.project.vivareal.core.analytics

import com.project.vivareal.analytics.Analytics
import com.project.vivareal.core.analytics.enums.ScreenOption
import com.project.vivareal.core.mappers.EventMapper
import com.project.vivareal.pojos.Lead
import com.project.vivareal.pojos.Property

fun Analytics.sendLeadClicked(
    property: Property?,
    lead: Lead?,
    screen: ScreenOption,
    onFailure: ((Throwable) -> Unit)?
) {
    try {
        this.sendEvent(EventMapper.toLeadClickedEvent(property, lead, screen))
    } catch (e: IllegalArgumentException) {
        onFailure?.invoke(e)
    }
}
