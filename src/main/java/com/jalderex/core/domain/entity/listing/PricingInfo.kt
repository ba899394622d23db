/*
 * One price offer; only businessType is non-null, and all amounts are strings.
 */
package com.jalderex.core.domain.entity.listing

data class PricingInfo(
    val rentalInfo: RentalInfo?,
    val businessType: String,
    val price: String?,
    val monthlyCondoFee: String?,
    val yearlyIptu: String?
)
