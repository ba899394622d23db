/*
 * Turns advertise-tab clicks into analytics calls: each AdvertiseEventType maps to one
 * IAnalyticsManager method, which always receives the User injected at construction.
 */
package com.project.vivareal.advertise

import androidx.lifecycle.ViewModel
import com.project.vivareal.core.common.IAnalyticsManager
import com.project.vivareal.pojos.User

class AdvertiseViewModel(
    private val analyticsManager: IAnalyticsManager,
    private val user: User
) : ViewModel() {

    enum class AdvertiseEventType {
        BROWSER,
        PHONE
    }

    /**
     * Each value sends exactly one event, and nothing is returned to the caller.
     */
    fun trackAdvertiseEvent(type: AdvertiseEventType) {
        when (type) {
            AdvertiseEventType.BROWSER -> { analyticsManager.sendAdvertiseButtonClicked(user) }
            AdvertiseEventType.PHONE -> { analyticsManager.sendAdvertisePhoneClicked(user) }
        }
    }
}
