/*
 * Numeric and formatting helpers: linear range mapping, clamping, dp-to-pixel conversion, discount
 * percentages, email checks and a relative publishing-time label. getElapsedTimeFormatted uses
 * isYesterday and daysBetween to pick seconds, minutes, hours, today, yesterday, days-ago or date
 * wording from the gap to the current clock.
 */
package com.project.vivareal.core.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.util.TypedValue;

import com.project.vivareal.core.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Utils {

    public static final double proportion = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? 0.75 : 0.66;

    /**
     * Linear interpolation, e.g. 5 mapped from [0,10] to [100,200] gives 150; values outside the
     * source range extrapolate, and equal fromLow and fromHigh divide by zero.
     */
    public static double mapValueFromRangeToRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        return toLow + ((value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow));
    }

    /**
     * When min exceeds max the result is always max.
     */
    public static double clamp(double val, double min, double max) {
        return Math.min(Math.max(val, min), max);
    }

    public static float dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Turns a fraction into a whole percentage, e.g. 0.257 gives "26%" under DecimalFormat's
     * default half-even rounding.
     */
    public static String formatDiscount(double discount) {
        DecimalFormat df = new DecimalFormat("###");
        return df.format(discount * 100).replace(",00", "") + "%";
    }

    /**
     * Null or non-positive input returns the "right now" text; so does a timestamp from a few
     * seconds ago.
     */
    public static String getElapsedTimeFormatted(Context context, Long lastPublishingDate) {
        SimpleDateFormat sdf;
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        Calendar nowCalendar = Calendar.getInstance();
        long now = nowCalendar.getTimeInMillis();

        if (lastPublishingDate != null && lastPublishingDate > 0) {
            Calendar lastPublishCalendar = Calendar.getInstance();
            lastPublishCalendar.setTimeInMillis(lastPublishingDate);

            long differenceSeconds = (now - lastPublishingDate) / DateUtils.SECOND_IN_MILLIS;
            long differenceDays = differenceSeconds / 60 / 60 / 24;

            // Within the last seven days: today uses minutes or hours up to six hours, then "today
            // at HH:mm"; e.g. 3 h 10 min ago is 11400 s, giving 3 hours. Older entries fall
            // through to the "d MMM" date.
            if (differenceDays < 7) {

                // daysBetween rounds partial days up, so a post from 2 days and 1 hour ago counts
                // as 3.
                int daysBetween = daysBetween(lastPublishingDate);

                if (DateUtils.isToday(lastPublishingDate)) {
                    if (differenceSeconds < 60) {
                        return context.getString(R.string.feedback_rigth_now);
                    } else if (differenceSeconds >= 60 && differenceSeconds < 60 * 60) {
                        int minutes = (int) differenceSeconds / 60;
                        return context.getResources().getQuantityString(R.plurals.minute_elapsed, minutes, minutes);
                    } else if (differenceSeconds >= 60 * 60 && differenceSeconds < 60 * 60 * 6) {
                        int hours = (int) differenceSeconds / 60 / 60;
                        return context.getResources().getQuantityString(R.plurals.hour, hours, hours);
                    } else {
                        return context.getString(R.string.feedback_time_today, sdfTime.format(lastPublishCalendar.getTime()));
                    }
                } else if (isYesterday(lastPublishCalendar)) {
                    return context.getString(R.string.feedback_time_yesterday, sdfTime.format(lastPublishCalendar.getTime()));
                } else if (daysBetween < 6) {
                    return context.getString(R.string.feedback_day, daysBetween);
                }
            }
            sdf = new SimpleDateFormat("d MMM");
            return context.getString(R.string.feedback_date, sdf.format(lastPublishCalendar.getTime()));
        }
        return context.getString(R.string.feedback_rigth_now);
    }

    public static boolean isValidEmailAddress(String email) {
        if (email != null && !email.isEmpty()) {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        return false;
    }

    public static boolean isYesterday(Calendar lastPublishCalendar) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);

        return (lastPublishCalendar.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && lastPublishCalendar.get(Calendar.MONTH) == c.get(Calendar.MONTH)
                && lastPublishCalendar.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Same day stepping as Util.daysBetween, but it ends at the current time; a future start gives
     * 0.
     */
    public static int daysBetween(long startMilis) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startMilis);
        Calendar startEnd = Calendar.getInstance();
        int days = 0;
        while (startCalendar.before(startEnd)) {
            startCalendar.add(Calendar.DATE, 1);
            days++;
        }
        return days;
    }
}
