/*
 * Holds non-null status, type and url strings for one media item.
 */
package com.jalderex.core.domain.entity.listing

data class Media(
    val status: String,
    val type: String,
    val url: String
)
