/*
 * Stand-in for com.facebook.appevents.AppEventsConstants (Facebook App Events, an analytics service
 * that cannot be had here; the SDK is not taken from the registry, per the project's decision).
 */
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_NAME_PURCHASED = "fb_mobile_purchase";
}
