/*
 * Listing states; each status string equals its constant's name.
 */
package com.jalderex.core.data.datasource.cloud.entity

internal enum class ListingStatus(val status: String) {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    BLOCKED("BLOCKED"),
    UNPARSED("UNPARSED")
}
