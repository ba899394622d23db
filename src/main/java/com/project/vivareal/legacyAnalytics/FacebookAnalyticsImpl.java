/*
 * Forwards analytics calls to one Facebook AppEventsLogger, created in the constructor from the
 * supplied context. Each event's string properties are copied into a Bundle, and a purchase is
 * sent as the standard purchased event with the int amount widened to the logged value.
 */
package com.project.vivareal.legacyAnalytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.util.Map;

/**
 * Facebook analytic !!!
 */
public class FacebookAnalyticsImpl implements FacebookAnalytics {

    public Context context;
    public AppEventsLogger logger;

    public FacebookAnalyticsImpl(Context context) {
        this.context = context;
        logger = AppEventsLogger.newLogger(context);
    }

    @Override
    public void logEvent(String eventName, Map<String, String> props) {
        Bundle facebookEventParameters = new Bundle();

        // A null or empty map still sends the event, only with an empty Bundle.
        if (props != null && !props.isEmpty()) {
            for (String key :
                    props.keySet()) {
                facebookEventParameters.putString(key, props.get(key));
            }
        }
        logger.logEvent(eventName, facebookEventParameters);
    }

    @Override
    public void logPurchase(int amount) {
        logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, amount);
    }
}
