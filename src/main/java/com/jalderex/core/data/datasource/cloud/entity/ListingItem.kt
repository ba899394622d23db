/*
 * One list entry, with its ListingResponse in the field listing.
 */
package com.jalderex.core.data.datasource.cloud.entity

data class ListingItem(
    val listing: ListingResponse
)
