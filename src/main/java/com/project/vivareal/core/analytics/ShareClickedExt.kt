/*
 * Sends a share-clicked event for a property and share type; catching Throwable hands errors as
 * well as exceptions to onFailure, or drops them when it is null.
 */
package com.project.vivareal.core.analytics

import com.project.vivareal.analytics.Analytics
import com.project.vivareal.core.mappers.EventMapper
import com.project.vivareal.pojos.Property

fun Analytics.sendShareClicked(
        property: Property,
        shareType: String,
        onFailure: ((Throwable) -> Unit)?
) {
    try {
        this.sendEvent(EventMapper.toShareClickedEvent(property, shareType))
    } catch (ex: Throwable) {
        onFailure?.invoke(ex)
    }
}
