package com.jalderex.banner.domain

/**
 * One render or click of an in-app message, with its values keyed by display name.
 */
data class InAppMessageEvent(
    val params: Map<String, String?>,
    val properties: BannerEventProperties,
    val eventType: BannerEventType
)
