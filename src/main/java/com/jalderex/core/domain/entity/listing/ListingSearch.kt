/*
 * Wraps one Search value as the domain's listing search entity.
 */
package com.jalderex.core.domain.entity.listing

data class ListingSearch(
    val search: Search
)
