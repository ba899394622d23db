/*
 * Builds placeholder domain objects filled with empty strings, empty lists, zeros, false and
 * nulls. The three helpers supply the nested contact, price and account parts, which
 * buildUnparsedListing assembles into a listing carrying the UNPARSED status.
 */
package com.jalderex.core.data.datasource.cloud.entity

import com.jalderex.core.domain.entity.glossary.GenericItem
import com.jalderex.core.domain.entity.listing.Account
import com.jalderex.core.domain.entity.listing.Contact
import com.jalderex.core.domain.entity.listing.Link
import com.jalderex.core.domain.entity.listing.Listing
import com.jalderex.core.domain.entity.listing.PricingInfo
import com.jalderex.core.domain.entity.listing.RentalInfo

/**
 * The third argument is the string "0" rather than empty, and both Int slots are 0.
 */
fun buildEmptyAccount() = Account(
    null,
    null,
    "0",
    "",
    null,
    false,
    null,
    null,
    null,
    0,
    0,
    emptyMap()
)

/**
 * Returns a one-element list, not an empty one, holding a SALE entry with blank rental strings.
 */
fun buildEmptyPriceInfo() = listOf(
    PricingInfo(
        RentalInfo(
            "",
            null,
            ""
        ),
        "SALE",
        null,
        null,
        null
    )
)

/**
 * One empty string and two empty lists.
 */
fun buildEmptyContact() = Contact(
    "",
    emptyList(),
    emptyList()
)

// Placeholder listing with the UNPARSED status and empty values.
fun buildUnparsedListing(): Listing =
    Listing(
        null,
        null,
        "0",
        buildEmptyContact(),
        null,
        emptyList(),
        emptyList(),
        0,
        Pair("", GenericItem()),
        "",
        "",
        "",
        "",
        "0",
        "0",
        "0",
        emptyList(),
        "",
        emptyList(),
        buildEmptyPriceInfo(),
        "",
        Pair("", GenericItem()),
        false,
        ListingStatus.UNPARSED.status,
        emptyList(),
        "",
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        0,
        null,
        emptyList(),
        emptyList(),
        buildEmptyAccount(),
        Link("", "", ""),
        emptyList(),
        null,
        null
    )
