/*
 * Immutable account record: id, name, showAddress and the flag map are required, while contact,
 * creation, logo, license, website and legacy ids may be null.
 */
package com.jalderex.core.domain.entity.listing

data class Account(
    val createdDate: String?,
    val emails: Emails?,
    val id: String,
    val name: String,
    val phones: Phones?,
    val showAddress: Boolean,
    val logoUrl: String?,
    val licenseNumber: String?,
    val websiteUrl: String?,
    val legacyVivarealId: Int?,
    val legacyZapId: Int?,
    val config: Map<String, Boolean>
)
