/*
 * Nesting of raw search listings: search, then result, then listings.
 */
package com.jalderex.core.domain.entity.listing

import com.jalderex.core.data.datasource.cloud.entity.ListingResponse

data class Search(val result: SearchResult)

data class SearchResult(val listings: List<ListingResponse>)
