/*
 * Paging figures of a result list; toMap keeps a null pageCount as a page_count entry with a null
 * value.
 */
package com.jalderex.madmetrics.model.consumers

data class Pagination(
    val pageResults: Int,
    val currentPage: Int,
    val listingsCount: Int,
    val pageCount: Int?
) {
    fun toMap(): Map<String, Any?> = mapOf(
        "page_results" to pageResults,
        "current_page" to currentPage,
        "listings_count" to listingsCount,
        "page_count" to pageCount
    )
}
