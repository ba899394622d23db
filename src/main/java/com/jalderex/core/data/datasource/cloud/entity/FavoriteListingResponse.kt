/*
 * Favorites payload, holding its entries as ListingItem objects.
 */
package com.jalderex.core.data.datasource.cloud.entity

data class FavoriteListingResponse(
    val items: List<ListingItem>
)
