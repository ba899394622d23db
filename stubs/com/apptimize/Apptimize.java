/*
 * Stand-in for com.apptimize.Apptimize (Apptimize, an A/B testing service that cannot be had here
 * and is not served by the registry). No experiment is ever set up remotely, so the app is
 * enrolled in none: tests run their baseline, feature flags are off and there is no test info.
 */
package com.apptimize;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class Apptimize {

    private Apptimize() {
    }

    public static void setup(Context context, String appKey) {
    }

    public static Map<String, ApptimizeTestInfo> getTestInfo() {
        return Collections.emptyMap();
    }

    public static boolean isFeatureFlagOn(String featureFlagName) {
        return false;
    }

    public static void runTest(String testName, ApptimizeTest test) {
        test.baseline();
    }

    public static void setUserAttribute(String attributeName, int attributeValue) {
    }

    public static void track(String eventName) {
    }
}
