/*
 * Holds fixed settings for the analytics pipeline, which can only be made through the nested
 * Builder. The Builder starts from defaults (1000 stored events, 10 concurrent calls, a 15-second
 * timebox, production environment, debug off), and callers may override them before calling
 * build(). The base URL is not stored but worked out on each read from the source and environment.
 */
package com.jalderex.analytics.provider.config

import com.jalderex.analytics.provider.config.source.Environment
import com.jalderex.analytics.provider.config.source.Source

import timber.log.Timber

class Config private constructor(
    val maxStoredEvents: Int,
    val maxConcurrentCalls: Int,
    val timebox: Int,
    val sendEventsRealTime: Boolean,
    val debugModeOn: Boolean,
    val environment: Environment,
    val source: Source
) {

    /**
     * Recomputed on each access, so it is whatever the source returns for the set environment, and
     * it may be null.
     */
    val baseUrl
        get() = source.apiURL(environment)

    class Builder(private val source: Source) {

        private var maxStoredEvents = 1000
        private var maxConcurrentCalls = 10
        private var timebox = 15
        private var sendEventsRealTime = false
        private var debugModeOn = false
        private var environment: Environment = Environment.PROD

        // No range check is made here, unlike the call and timebox limits.
        fun withMaxStoredEvents(max: Int) = apply { this.maxStoredEvents = max }

        fun withMaxConcurrentCalls(max: Int) =
            apply {
                // Values of 1 or more are accepted; 0 or a negative throws
                // IllegalArgumentException.
                if (max >= 1)
                    this.maxConcurrentCalls = max
                else
                    throw java.lang.IllegalArgumentException("The max value should be greater than 1")
            }

        fun withTimebox(repeatSeconds: Int) : Builder {
            if (repeatSeconds >= 1)
                this.timebox = repeatSeconds
            else
                throw java.lang.IllegalArgumentException("The timebox value should be greater than 1")

            return this
        }

        fun withEnvironment(environment: Environment) = apply { this.environment = environment }

        // Real-time sending can only be turned on through this call, and it always sets debug mode
        // and plants a Timber debug tree at the same time.
        fun debugModeOn(shouldSendRealTime: Boolean = false): Builder {
            this.sendEventsRealTime = shouldSendRealTime
            this.debugModeOn = true
            Timber.plant(Timber.DebugTree())

            return this
        }

        // Only this method can create a Config, because the constructor is private.
        fun build() = Config(
            maxStoredEvents = maxStoredEvents,
            maxConcurrentCalls = maxConcurrentCalls,
            timebox = timebox,
            sendEventsRealTime = sendEventsRealTime,
            debugModeOn = debugModeOn,
            environment = environment,
            source = source
        )
    }
}
