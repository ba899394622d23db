/*
 * Holds one calendar date with its availability flag and time slots.
 */
package com.jalderex.scheduler.data.model

import java.util.Date

data class Day(
        var date: Date,
        var isAvailable: Boolean,
        var slots: List<Slot>
)
