/*
 * Pairs required URI fragments with required page data from one response.
 */
package com.jalderex.core.data.datasource.cloud.entity

import com.jalderex.core.domain.entity.listing.Page

data class PathFiltersResponse(
    val fullUriFragments: UriFragments,
    val page: Page
)
