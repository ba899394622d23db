/*
 * Forwards tracker events to a clickstream analytics client set up for the VivaReal product. The
 * client is built once per provider instance from the given context, and every track call hands it
 * the event's raw parameter map. The name reported to callers comes from the Provider enum.
 */
package com.project.vivareal.analytics.providers

import android.content.Context
import com.jalderex.analytics.provider.AnalyticsProvider
import com.jalderex.analytics.provider.config.Config
import com.jalderex.analytics.provider.config.source.ClickStreamSource
import com.jalderex.analytics.provider.config.source.Environment
import com.jalderex.analytics.provider.config.source.Product
import com.jalderex.madmetrics.model.common.ProviderEvent
import com.jalderex.madmetrics.providers.TrackerProvider

class ClickStreamProvider(context: Context) : TrackerProvider {

    private val providerName: String = Provider.CLICKSTREAM_PROVIDER.providerName

    /**
     * This is always configured for the production environment, and no other environment is
     * selected anywhere in this class.
     */
    private val analyticsProvider = AnalyticsProvider(context,
        Config.Builder(ClickStreamSource(Product.VIVAREAL))
            .withEnvironment(Environment.PROD)
            .withTimebox(15)
            .build())

    /**
     * Passes event.params straight through, with no filtering or conversion.
     */
    override fun track(event: ProviderEvent) {
        analyticsProvider.logEvent(event.params)
    }

    override val name: String get() = providerName
}
