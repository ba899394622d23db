/*
 * Holds one time slot, given as text, with its availability flag.
 */
package com.jalderex.scheduler.data.model

data class Slot(
        var time: String,
        var isAvailable: Boolean
)
