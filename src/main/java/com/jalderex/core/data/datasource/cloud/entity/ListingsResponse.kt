/*
 * Holds one cloud listings search result: a required search block plus optional campaigns,
 * developments, superPremium, page and URI fragments.
 */
package com.jalderex.core.data.datasource.cloud.entity

import com.jalderex.core.domain.entity.listing.Campaigns
import com.jalderex.core.domain.entity.listing.ListingSearch
import com.jalderex.core.domain.entity.listing.Page
import com.jalderex.core.domain.entity.listing.Search

/**
 * Only search is non-null, so callers must null-check every other field before use.
 */
data class ListingsResponse(
    val campaigns: Campaigns?,
    val search: Search,
    val developments: ListingSearch?,
    val superPremium: ListingSearch?,
    val page: Page?,
    val fullUriFragments: UriFragments?
)
