/*
 * Event property keys; display holds the snake_case name used as a key in event params.
 */
package com.jalderex.banner.core.enums

enum class BannerCampaignProperties(val display: String) {
    CAMPAIGN_NAME("campaign_name"),
    TYPE("type"),
    ANONYMOUS_ID("anonymous_id")
}
