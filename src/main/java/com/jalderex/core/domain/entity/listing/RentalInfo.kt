package com.jalderex.core.domain.entity.listing

/** period is the glossary key (e.g. MONTHLY); rentalPeriod its label, filled from the glossary. */
data class RentalInfo(
    val period: String?,
    val rentalPeriod: String?,
    val monthlyRentalTotalPrice: String?
)
