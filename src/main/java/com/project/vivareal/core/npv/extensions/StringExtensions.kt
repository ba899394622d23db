/*
 * Parses ISO-8601 zoned date-time text into a LocalDateTime or a Calendar, yielding null whenever
 * parsing fails.
 */
package com.project.vivareal.core.npv.extensions

import com.project.vivareal.core.common.ErrorHandler
import java.util.Calendar
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

fun String.toCalendarFromIso8601(): Calendar? {
    // The parsed wall-clock fields are read as UTC to get epoch milliseconds.
    val time = toLocalDateTimeFromIso8601()?.atZone(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()

    time?.let {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = it
        return calendar
    }

    return null
}

fun String.toLocalDateTimeFromIso8601(): LocalDateTime? =
    try {
        LocalDateTime.parse(this, DateTimeFormatter.ISO_ZONED_DATE_TIME)
    } catch (e: Throwable) {
        // Any parse failure is recorded and turned into null.
        ErrorHandler.recordException(e)
        null
    }
