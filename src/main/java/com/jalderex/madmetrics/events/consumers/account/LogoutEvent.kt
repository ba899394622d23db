/*
 * Base for logout events, which are still named "Login" and tell themselves apart from logins only
 * by a false status. Properties also carry the account page value and the subclass's login type.
 */
package com.jalderex.madmetrics.events.consumers.account

import com.jalderex.madmetrics.events.common.Event
import com.jalderex.madmetrics.model.common.PageCategory

abstract class LogoutEvent(private val loginType: String) : Event {
    override val name = "Login"
    override val type: String = "CLICK"
    override val pageCategory: PageCategory = PageCategory.ACCOUNT_PAGE
    override val extras: Map<String, Any>?
        get() = null
    override val properties: Map<String, Any>?
        get() = mapOf(
            "status" to false,
            "screen" to pageCategory.value,
            "type" to loginType
        )
}
