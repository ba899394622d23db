package com.jalderex.scheduler.ext

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Null-safe, since a row layout given by the theme may leave a view out.
 */
fun View?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The date and time of an appointment as the screens show it, in the device's zone.
 */
fun Date.formatDisplay(): String = SimpleDateFormat("dd/MM/yyyy HH:mm").format(this)
