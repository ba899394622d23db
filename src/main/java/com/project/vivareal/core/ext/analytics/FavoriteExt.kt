/*
 * Translates the screen and business-type strings that callers pass into the metrics library's
 * enums, then sends one FavoriteClickedEvent through the receiving Analytics instance.
 */
package com.project.vivareal.core.ext.analytics

import com.jalderex.madmetrics.events.consumers.favorites.FavoriteClickedEvent
import com.jalderex.madmetrics.model.common.PageCategory
import com.jalderex.madmetrics.model.consumers.BusinessType
import com.project.vivareal.analytics.Analytics
import com.project.vivareal.core.enums.Screen

/**
 * Extension function to send FavoriteClickedEvent
 */
fun Analytics.sendFavoriteClickedEvent(
        status: Boolean,
        listingId: String,
        businessTypeContext: String,
        screen: String) {

    // Maps the caller's screen name to a page category. Both list-style screens share RESULT_PAGE,
    // and any unrecognised name, including an empty one, falls back to NONE.
    val category = when (screen) {
        "listScreen", "recommendationListingView" -> PageCategory.RESULT_PAGE
        "propertyDetailScreen" -> PageCategory.LISTING_DETAIL_PAGE
        "savedPropList" -> PageCategory.FAVORITES_PAGE
        "contactedList" -> PageCategory.CONTACTED_PAGE
        Screen.DISCOVER.value -> PageCategory.DISCOVER_PAGE
        else -> PageCategory.NONE
    }

    // Only the exact uppercase strings SALE and RENTAL match, so "sale" becomes NONE.
    val businessType = when (businessTypeContext) {
        "SALE" -> BusinessType.SALE
        "RENTAL" -> BusinessType.RENTAL
        else -> BusinessType.NONE
    }

    sendEvent(
            FavoriteClickedEvent(
                    status,
                    listingId,
                    businessType,
                    category
            )
    )
}
