package com.project.vivareal.analytics.providers

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import com.jalderex.madmetrics.model.common.ProviderEvent
import com.jalderex.madmetrics.providers.TrackerProvider
import com.project.vivareal.analytics.ext.toBundle

class FacebookAnalyticsProvider(context: Context) : TrackerProvider {

    private val logger: AppEventsLogger = AppEventsLogger.newLogger(context)
    private val providerName: String = Provider.FACEBOOK_PROVIDER.providerName

    override fun track(event: ProviderEvent) {
        // The parameters from limitedParams(40, 100) go into a Bundle, so every value arrives as a string or
        // null.
        logger.logEvent(event.name, event.limitedParams(40, 100).toBundle())
    }

    override val name: String get() = providerName
}
