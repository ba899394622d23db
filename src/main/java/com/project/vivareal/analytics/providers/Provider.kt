/*
 * Fixed names that each analytics provider reports through its name property.
 */
package com.project.vivareal.analytics.providers

enum class Provider(val providerName: String) {
    GOOGLE_ANALYTICS("GoogleAnalytics"),
    FACEBOOK_PROVIDER("FacebookAnalytics"),
    CLICKSTREAM_PROVIDER("ClickStream")
}
