/*
 * Base for login events. Name, CLICK type and account page are fixed. Properties are rebuilt on
 * each read from a true status, the page value and the login type passed in by the subclass.
 */
package com.jalderex.madmetrics.events.consumers.account

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.PageCategory

abstract class LoginEvent(private val loginType: String) : Event {
    override val name = "Login"
    override val type: String = "CLICK"
    override val pageCategory: PageCategory = PageCategory.ACCOUNT_PAGE
    override val extras: Map<String, Any>?
        get() = null
    override val properties: Map<String, Any>?
        get() = mapOf(
            "status" to true,
            "screen" to pageCategory.value,
            "type" to loginType
        )
}
