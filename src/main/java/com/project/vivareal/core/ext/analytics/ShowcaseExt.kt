/*
 * Turns showcase clicks and renders into metrics events and sends them through Analytics. Each
 * public extension forwards its arguments unchanged to a private factory. The factory picks a
 * PageCategory from the screen name, wraps the recommender details in a Showcase and the paging
 * numbers in a Pagination, and returns the event for sendEvent. The two factories map screens
 * differently: clicks also recognise the recommendation list view and the detail screen, while
 * renders only know the discover and result screens. Nothing is kept between calls.
 */
package com.project.vivareal.core.ext.analytics

import com.jalderex.madmetrics.events.consumers.recommendations.ShowcaseClickedEvent
import com.jalderex.madmetrics.events.consumers.recommendations.ShowcaseRenderedEvent
import com.jalderex.madmetrics.model.common.PageCategory
import com.jalderex.madmetrics.model.consumers.Action
import com.jalderex.madmetrics.model.consumers.Pagination
import com.jalderex.madmetrics.model.consumers.Showcase
import com.project.vivareal.analytics.Analytics
import com.project.vivareal.core.enums.Screen

/**
 * Builds the click event. The Showcase screen field receives the mapped category's value rather
 * than the raw screen string, so an unknown screen reports the NONE value there as well.
 */
private fun createShowcaseClickedEvent(
        recommenderType: String? = null,
        recommenderVersion: String? = null,
        screen: String,
        fromListingIds: List<String>?,
        listingId: String,
        listingPosition: Int,
        pageResults: Int,
        currentPage: Int,
        listingsCount: Int,
        pagesCount: Int?
): ShowcaseClickedEvent {
    // For example, "recommendationListingView" and the RESULT_PAGE screen value both give
    // RESULT_PAGE, "propertyDetailScreen" gives LISTING_DETAIL_PAGE, and anything else gives NONE.
    val category = when (screen) {
        Screen.DISCOVER.value -> PageCategory.DISCOVER_PAGE
        Screen.RESULT_PAGE.value, "recommendationListingView" -> PageCategory.RESULT_PAGE
        "propertyDetailScreen" -> PageCategory.LISTING_DETAIL_PAGE
        else -> PageCategory.NONE
    }
    return ShowcaseClickedEvent(
            category = category,
            showcase = Showcase(
                    recommender = recommenderType,
                    version = recommenderVersion,
                    screen = category.value,
                    fromListingIds = fromListingIds
            ),
            listingId = listingId,
            listingPosition = listingPosition,
            pagination = Pagination(
                    pageResults = pageResults,
                    currentPage = currentPage,
                    listingsCount = listingsCount,
                    pageCount = pagesCount
            )
    )
}

/**
 * Builds the render event for a whole batch of listing ids shown together. The action list holds
 * only RENDERED. Unlike the click factory, the Showcase keeps the caller's screen string exactly
 * as given.
 */
private fun createShowcaseRenderedEvent(
        recommenderType: String? = null,
        recommenderVersion: String? = null,
        screen: String,
        fromListingIds: List<String>?,
        listingIds: List<String>,
        pageResults: Int,
        currentPage: Int,
        listingsCount: Int,
        pagesCount: Int?
): ShowcaseRenderedEvent {
    // Only two screens are recognised here, so "propertyDetailScreen" maps to NONE for renders
    // even though a click on that screen maps to LISTING_DETAIL_PAGE.
    val category = when (screen) {
        Screen.DISCOVER.value -> PageCategory.DISCOVER_PAGE
        Screen.RESULT_PAGE.value -> PageCategory.RESULT_PAGE
        else -> PageCategory.NONE
    }
    return ShowcaseRenderedEvent(
            category = category,
            showcase = Showcase(
                    recommender = recommenderType,
                    version = recommenderVersion,
                    screen = screen,
                    fromListingIds = fromListingIds
            ),
            listingsIds = listingIds,
            actions = listOf(Action.RENDERED),
            pagination = Pagination(
                    pageResults = pageResults,
                    currentPage = currentPage,
                    listingsCount = listingsCount,
                    pageCount = pagesCount
            )
    )
}


/**
 * Sends the click event for the single listing at listingPosition; the recommender fields default
 * to null when the caller has none.
 */
fun Analytics.sendShowcaseClickedEvent(
        recommenderType: String? = null,
        recommenderVersion: String? = null,
        screen: String,
        fromListingIds: List<String>?,
        listingId: String,
        listingPosition: Int,
        pageResults: Int,
        currentPage: Int,
        listingsCount: Int,
        pagesCount: Int?
) {
    sendEvent(
            createShowcaseClickedEvent(
                    recommenderType = recommenderType,
                    recommenderVersion = recommenderVersion,
                    screen = screen,
                    fromListingIds = fromListingIds,
                    listingId = listingId,
                    listingPosition = listingPosition,
                    pageResults = pageResults,
                    currentPage = currentPage,
                    listingsCount = listingsCount,
                    pagesCount = pagesCount
            )
    )
}

/**
 * Sends one render event covering every id in listingIds; an empty list still produces and sends
 * an event.
 */
fun Analytics.sendShowcaseRenderedEvent(
        recommenderType: String? = null,
        recommenderVersion: String? = null,
        screen: String,
        fromListingIds: List<String>?,
        listingIds: List<String>,
        pageResults: Int,
        currentPage: Int,
        listingsCount: Int,
        pagesCount: Int?
) {
    sendEvent(
            createShowcaseRenderedEvent(
                    recommenderType = recommenderType,
                    recommenderVersion = recommenderVersion,
                    screen = screen,
                    fromListingIds = fromListingIds,
                    listingIds = listingIds,
                    pageResults = pageResults,
                    currentPage = currentPage,
                    listingsCount = listingsCount,
                    pagesCount = pagesCount
            )
    )
}
