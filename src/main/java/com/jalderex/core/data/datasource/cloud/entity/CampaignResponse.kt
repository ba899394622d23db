/*
 * Campaign payload; SerializedName fills acceptListings and headerImage from the JSON keys
 * accepting_listings and header_img_mobile, and tags reuse the LogoResponse type of logos.
 */
package com.jalderex.core.data.datasource.cloud.entity

import com.google.gson.annotations.SerializedName

data class CampaignResponse(
    val id: String,
    @SerializedName("accepting_listings")
    val acceptListings: Boolean,
    val active: Boolean,
    val campaign: String,
    @SerializedName("header_img_mobile")
    val headerImage: String,
    val logos: List<LogoResponse>,
    val stamp: String,
    val tags: List<LogoResponse>
)
