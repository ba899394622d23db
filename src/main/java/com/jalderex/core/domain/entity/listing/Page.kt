/*
 * Wraps one UriPagination value; it cannot be null here.
 */
package com.jalderex.core.domain.entity.listing

data class Page(
    val uriPagination: UriPagination
)
