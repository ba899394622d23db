package com.jalderex.core.domain.entity.listing

/** The page shown and the total of listings found. */
data class UriPagination(val page: Int, val total: Int)
