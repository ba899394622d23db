/*
 * Typed values of one in-app message event, of which only campaignName may be null.
 */
package com.jalderex.banner.domain

data class BannerEventProperties(
    val campaignName: String?,
    val actionType: String,
    val anonymousId: String
)
