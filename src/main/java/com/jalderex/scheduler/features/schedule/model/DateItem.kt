/*
 * Maps a data-layer Day to a display item with the day of the month, a one-letter weekday and
 * converted time slots.
 */
package com.jalderex.scheduler.features.schedule.model

import com.jalderex.scheduler.data.model.Day
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class DateItem(
    val date: Int,
    val weekDay: String,
    val isAvailable: Boolean,
    val originalDate: Date,
    val slots: List<TimeItem>
) {

    companion object {
        fun fromDay(day: Day): DateItem {
            val calendar = Calendar.getInstance()
            calendar.time = day.date

            val date = calendar.get(Calendar.DAY_OF_MONTH)
            // Takes the short weekday name in the default locale, keeps its first letter and
            // uppercases it, so "Tue" becomes "T". A null name yields an empty string.
            val weekDay = calendar
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
                ?.substring(0, 1)?.toUpperCase() ?: ""

            val slots = day.slots.map {
                TimeItem.fromSlot(it)
            }

            return DateItem(date, weekDay, day.isAvailable, day.date, slots)
        }
    }
}
