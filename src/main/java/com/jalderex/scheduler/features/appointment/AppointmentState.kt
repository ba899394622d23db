/*
 * The sealed states of the appointments screen. Each state carries what rendering it needs: the
 * rows, a row position, an appointment id, or an error with an optional retry.
 */
package com.jalderex.scheduler.features.appointment

import com.jalderex.scheduler.base.BaseState
import com.jalderex.scheduler.features.appointment.model.AppointmentItem

sealed class AppointmentState : BaseState() {
    object Loading : AppointmentState()
    data class LoadingItem(val position: Int) : AppointmentState()
    data class Data(val items: List<AppointmentItem>) : AppointmentState()
    data class Canceled(val id: String) : AppointmentState()
    data class Confirmed(val id: String) : AppointmentState()
    data class Error(val error: Throwable, val message: String, val retry: (() -> Unit)?) : AppointmentState()
}
