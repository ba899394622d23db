package com.project.vivareal.core.common;

import java.util.Locale;

/** Dates and times as the app writes them. */
public class VivaDateUtils {

    /** "09:05" for 9 and 5. */
    public static String formatHourAndMinute(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
