/*
 * Email logout event, sent at event version 5.
 */
package com.jalderex.madmetrics.events.consumers.account

import com.jalderex.madmetrics.model.common.EventVersion

class LogoutEmailEvent : LogoutEvent("EMAIL") {
    override val eventVersion: EventVersion = EventVersion(5)
}
