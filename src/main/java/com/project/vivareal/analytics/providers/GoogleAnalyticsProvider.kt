/*
 * Sends each tracker event to two Google Analytics trackers as an event hit. The hit uses the
 * fixed category "All", takes its action from the event name and copies the event parameters as
 * string values. Both trackers are created and switched to automatic activity tracking once, in
 * init, before any track call can reach them.
 */
package com.project.vivareal.analytics.providers

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.jalderex.madmetrics.model.common.ProviderEvent
import com.jalderex.madmetrics.providers.TrackerProvider
import com.project.vivareal.analytics.ext.toMapOfString

class GoogleAnalyticsProvider(context: Context) : TrackerProvider {

    private val tracker: Tracker
    private val secondaryTracker: Tracker
    private val providerName: String

    init {
        tracker = GoogleAnalytics.getInstance(context).newTracker("UA-000000-1")
        secondaryTracker = GoogleAnalytics.getInstance(context).newTracker("UA-000000-2")
        // Screen views are then recorded by the library for both trackers, in addition to the
        // explicit hits sent from track.
        tracker.enableAutoActivityTracking(true)
        secondaryTracker.enableAutoActivityTracking(true)
        providerName = Provider.GOOGLE_ANALYTICS.providerName
    }

    override fun track(event: ProviderEvent) {
        // Null parameter values arrive in the hit as the text "null".
        val parameters = event.params.toMapOfString()
        val hitParams = HitBuilders.EventBuilder()
            .setCategory("All")
            .setAction(event.name)
            .setAll(parameters).build()
        // The same built hit map goes to both trackers, so each tracker records the event exactly
        // once per call.
        tracker.send(hitParams)
        secondaryTracker.send(hitParams)
    }

    override val name: String get() = providerName
}
