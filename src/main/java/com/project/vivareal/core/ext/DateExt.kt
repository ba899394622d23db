/*
 * Counts whole days between two dates, truncated toward zero.
 */
package com.project.vivareal.core.ext

import java.util.Date

fun Date.daysDiffBetween(otherDate: Date): Long {
  val differenceInTime = this.time - otherDate.time
  val differenceInSeconds = differenceInTime / 1000

  val aMinute: Long = 60
  val anHour: Long = aMinute * 60
  val aDay: Long = anHour * 24

  // Integer division truncates, so 36 hours gives 1 and minus 36 hours gives -1; the result is
  // negative when this date is the earlier one.
  val componentDays = differenceInSeconds / aDay
  return componentDays
}
