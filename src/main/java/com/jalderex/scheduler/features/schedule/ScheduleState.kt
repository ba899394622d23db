/*
 * Sealed set of schedule states: Loading, Data holding the day items, or Error carrying the
 * throwable, a message and an optional retry callback.
 */
package com.jalderex.scheduler.features.schedule

import com.jalderex.scheduler.base.BaseState
import com.jalderex.scheduler.features.schedule.model.DateItem

sealed class ScheduleState : BaseState() {

    object Loading : ScheduleState()

    data class Data(val days: List<DateItem>) : ScheduleState()

    data class Error(val error: Throwable, val message: String, val callback: (() -> Unit)?) :
        ScheduleState()
}
