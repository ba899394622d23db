/*
 * Turns Event objects into ProviderEvent payloads and sends them to one main tracker and any
 * number of third-party trackers. track chooses the recipients. The main provider gets shared user
 * and application fields, the event's base params and its merged attributes map. Third-party
 * providers get the same shared and base fields, with each property run through the email matchers
 * and stored under an attr_ key. Every conversion reads userData, so setUserId only affects events
 * tracked after the call.
 */
package com.jalderex.madmetrics

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.events.common.EventApplication
import com.jalderex.madmetrics.ext.filterByMatchers
import com.jalderex.madmetrics.matchers.EmailMatcher
import com.jalderex.madmetrics.model.common.ProviderEvent
import com.jalderex.madmetrics.model.common.UserData
import com.jalderex.madmetrics.providers.TrackerProvider

class MadMetrics(
    var userData: UserData,
    val eventApplication: EventApplication,
    val mainProvider: TrackerProvider,
    val thirdPartyProviders: List<TrackerProvider>?
) {

    private val emailMatchers = listOf(EmailMatcher.default)

    /**
     * Rebuilt for each event so the timestamp and user ids are read at send time; null ids become
     * empty strings.
     */
    private fun commonParams(): MutableMap<String, Any> {
        return mutableMapOf(
            "anonymous_id" to userData.anonymousId.orEmpty(),
            "user_id" to userData.userId.orEmpty(),
            "application" to eventApplication.signal(),
            "platform" to platform(),
            "device_sent_timestamp" to currentTimeMillis()
        )
    }

    private fun filterProviders(providers: List<String>?): List<TrackerProvider>? {
        // A null or empty list selects every third-party provider; otherwise only providers whose
        // name is listed, e.g. ["a"] keeps a and drops b.
        if (providers.isNullOrEmpty()) return thirdPartyProviders
        return thirdPartyProviders?.asSequence()?.filter { providers.contains(it.name) }?.toList()
    }

    private fun Event.toProviderEvent(): ProviderEvent {
        val params = commonParams().apply {
            putAll(getBaseParams())
            attributes?.let { put("attributes", it) }
        }
        return ProviderEvent(name, params)
    }

    private fun Event.toProviderEventWithAttributes(): ProviderEvent {
        val params = commonParams().apply {
            putAll(getBaseParams())
            // Only properties are flattened here, not extras; e.g. a "status" property is sent as
            // "attr_status".
            properties?.filterByMatchers(emailMatchers)?.forEach { (key, value) ->
                put("attr_$key", value)
            }
        }
        return ProviderEvent(name, params)
    }

    /**
     * Send an event to trackers providers.
     *
     * @param event Event instance
     * @param providers Names of the third-party providers the event must be sent to; the main
     *                  provider is skipped when its name is listed.
     *                  If null, all providers provided in the instance will be notified.
     */
    fun track(event: Event, providers: List<String>? = null) {
        // A non-null list that names the main provider excludes it, so listOf(mainProvider.name)
        // reaches only third parties with that name.
        if (providers == null || !providers.contains(mainProvider.name)) {
            mainProvider.track(event.toProviderEvent())
        }
        filterProviders(providers)?.forEach { it.track(event.toProviderEventWithAttributes()) }
    }

    fun setUserId(userId: String?) {
        userData.userId = userId
    }
}
