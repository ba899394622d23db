/*
 * Stand-in for com.adjust.sdk.Adjust (Adjust, an attribution service that cannot be had here and
 * is not served by the registry): opened links and events are recorded nowhere.
 */
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;

public class Adjust {

    private Adjust() {
    }

    public static void appWillOpenUrl(Uri url) {
    }

    public static void appWillOpenUrl(Uri url, Context context) {
    }

    public static void trackEvent(AdjustEvent event) {
    }
}
