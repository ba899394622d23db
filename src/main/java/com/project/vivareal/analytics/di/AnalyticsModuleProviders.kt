/*
 * Factory functions for analytics. createClickStreamProvider and createThirdPartyProviders build
 * the trackers from a Context. createMadMetrics joins them with the user's ids into a MadMetrics
 * instance, and createAnalytics wraps that instance in AnalyticsImpl. userId may be null while
 * anonymousId may not, and both pass through unchanged.
 */
package com.project.vivareal.analytics.di

import android.content.Context
import com.jalderex.madmetrics.MadMetrics
import com.jalderex.madmetrics.events.common.EventApplication
import com.jalderex.madmetrics.model.common.UserData
import com.jalderex.madmetrics.providers.TrackerProvider
import com.project.vivareal.analytics.Analytics
import com.project.vivareal.analytics.AnalyticsImpl
import com.project.vivareal.analytics.providers.ClickStreamProvider
import com.project.vivareal.analytics.providers.FacebookAnalyticsProvider
import com.project.vivareal.analytics.providers.GoogleAnalyticsProvider

/**
 * Callers get only the Analytics interface, not AnalyticsImpl.
 */
internal fun createAnalytics(
    madMetrics: MadMetrics,
    userId: String?,
    anonymousId: String
): Analytics = AnalyticsImpl(userId, anonymousId, madMetrics)

/**
 * ClickStream is passed as the main provider, and the third-party list as secondary providers.
 */
internal fun createMadMetrics(
    mainProvider: TrackerProvider,
    thirdPartyProviders: List<TrackerProvider>,
    userId: String?,
    anonymousId: String
) = MadMetrics(
    userData = UserData(userId = userId, anonymousId = anonymousId),
    eventApplication = EventApplication.VIVAREAL,
    mainProvider = mainProvider,
    thirdPartyProviders = thirdPartyProviders
)

internal fun createClickStreamProvider(context: Context): TrackerProvider {
    return ClickStreamProvider(context)
}

/**
 * Facebook and Google are built on the same context passed to ClickStream.
 */
internal fun createThirdPartyProviders(context: Context): List<TrackerProvider> {
    // The list keeps this order, Facebook first and then Google, when it reaches MadMetrics.
    return listOf(
        FacebookAnalyticsProvider(context),
        GoogleAnalyticsProvider(context)
    )
}
