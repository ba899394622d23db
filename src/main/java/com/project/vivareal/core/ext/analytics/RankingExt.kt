/*
 * Builds a RankingClickedEvent for a listing opened from a ranked result list and sends it through
 * Analytics. The action is fixed to SEE_DETAILS, and the two trailing constructor arguments are
 * always passed as null.
 */
package com.project.vivareal.core.ext.analytics

import com.jalderex.madmetrics.events.consumers.listing.RankingClickedEvent
import com.jalderex.madmetrics.model.consumers.Action
import com.jalderex.madmetrics.model.consumers.Filter
import com.jalderex.madmetrics.model.consumers.Pagination
import com.project.vivareal.analytics.Analytics

/**
 * Extension function to send RankingClickedEvent
 */
fun Analytics.sendRankingClicked(
        listingId: String,
        filter: Filter,
        listingPosition: Int,
        pageResults: Int,
        currentPage: Int,
        listingsCount: Int,
        pagesCount: Int? = 0) {

    // The four paging values are packed into one Pagination. pagesCount defaults to 0 when
    // omitted, but an explicit null is passed through unchanged.
    sendEvent(
            RankingClickedEvent(
                    filter,
                    listingId,
                    Action.SEE_DETAILS,
                    listingPosition,
                    Pagination(
                            pageResults = pageResults,
                            currentPage = currentPage,
                            listingsCount = listingsCount,
                            pageCount = pagesCount
                    ),
                    null,
                    null
            )
    )
}
