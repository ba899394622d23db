/*
 * Builds the Koin module that supplies Analytics and the MadMetrics instance behind it, both as
 * singletons. The user and anonymous ids passed in are captured when the module is built and
 * reused by both definitions.
 */
package com.project.vivareal.analytics.di

import com.jalderex.madmetrics.MadMetrics
import com.project.vivareal.analytics.Analytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

internal interface AnalyticsModule {

    fun createModule(
        userId: String?,
        anonymousId: String
    ): Module =
        module {
            single<Analytics> {
                val repository: MadMetrics = get()
                createAnalytics(repository, userId, anonymousId)

            }
            // Koin creates this on first request, using the Android context registered with Koin.
            single<MadMetrics> {
                val clickStreamProvider = createClickStreamProvider(androidContext())
                val thirdPartyProviders = createThirdPartyProviders(androidContext())

                createMadMetrics(
                    clickStreamProvider,
                    thirdPartyProviders,
                    userId = userId,
                    anonymousId = anonymousId
                )
            }
        }
}
