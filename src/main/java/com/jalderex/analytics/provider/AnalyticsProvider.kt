/*
 * Builds the analytics pipeline once per instance. It initialises Paper with the context, creates
 * a Paper-backed local store and a clickstream data source over the Retrofit API service, and
 * passes both, with the config, to an AnalyticsCore, whose constructor starts the send timer.
 * Logged events are passed on only to that core.
 */
package com.jalderex.analytics.provider

import android.content.Context

import com.jalderex.analytics.provider.config.Config
import com.jalderex.analytics.provider.core.AnalyticsCore
import com.jalderex.analytics.provider.core.Timer
import com.jalderex.analytics.provider.data.local.database.PaperDatabase
import com.jalderex.analytics.provider.data.repository.ClickstreamDataSource
import com.jalderex.analytics.provider.data.service.RetrofitClient
import com.jalderex.analytics.provider.data.store.LocalStore

import io.paperdb.Paper

class AnalyticsProvider(context: Context, config: Config) {

    private val analyticsCore: AnalyticsCore

    init {
        // Paper is initialised here, before the Paper-backed store is created.
        Paper.init(context)

        val localStore = LocalStore(PaperDatabase(context.filesDir.path))
        val dataSource = ClickstreamDataSource(RetrofitClient(config).apiService, localStore, config)

        analyticsCore = AnalyticsCore(
            dataSource,
            localStore,
            config,
            Timer()
        )
    }

    fun logEvent(event: Map<String, Any>) = analyticsCore.logEvent(event)

}
