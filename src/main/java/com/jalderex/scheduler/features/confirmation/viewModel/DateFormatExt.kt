/*
 * Formats a Date as a timestamp with a numeric zone offset in the default time zone; formatDate
 * delegates to it.
 */
package com.jalderex.scheduler.features.confirmation.viewModel

import java.text.SimpleDateFormat
import java.util.Date

fun Date.formatDate(): String {
    return formatIsoDate()
}

fun Date.formatIsoDate(): String {
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ") // ISO 8601
    return df.format(this)
}
