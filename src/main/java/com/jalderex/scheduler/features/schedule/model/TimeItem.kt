/*
 * Display model for one time slot, copied field for field from a data-layer Slot.
 */
package com.jalderex.scheduler.features.schedule.model

import com.jalderex.scheduler.data.model.Slot

data class TimeItem(val time: String, val isAvailable: Boolean) {

    companion object {
        fun fromSlot(slot: Slot) = TimeItem(slot.time, slot.isAvailable)
    }
}
