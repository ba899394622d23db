/*
 * Sends a listing-rendered event for a property, passing null as the second sendEvent argument;
 * any Exception goes to onFailure, if given.
 */
package com.project.vivareal.core.analytics

import com.project.vivareal.analytics.Analytics
import com.project.vivareal.core.mappers.EventMapper
import com.project.vivareal.pojos.Property

fun Analytics.sendListingRendered(
        property: Property,
        onFailure: ((Throwable) -> Unit)?
) {
    try {
        this.sendEvent(EventMapper.toListingRenderedEvent(property), null)
    } catch (ex: Exception) {
        onFailure?.invoke(ex)
    }
}
