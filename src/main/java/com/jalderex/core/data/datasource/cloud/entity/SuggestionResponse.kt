/*
 * Wraps a single address as one entry in suggestion lists.
 */
package com.jalderex.core.data.datasource.cloud.entity

import com.jalderex.core.domain.entity.listing.Address

data class SuggestionResponse(
    val address: Address
)
