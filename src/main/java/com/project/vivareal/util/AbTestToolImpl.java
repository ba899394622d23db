/*
 * Puts the Apptimize SDK behind the AbTestTool interface. Each method forwards straight to a
 * static Apptimize call, or to an ApptimizeVar or ApptimizeTest built on the spot, and the object
 * keeps no state of its own. setup hands the SDK the context and an app key, then reports an A/B
 * test event through AnalyticsManager.
 */
package com.project.vivareal.util;

import android.content.Context;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeTest;
import com.apptimize.ApptimizeTestInfo;
import com.apptimize.ApptimizeVar;
import com.project.vivareal.core.common.AbTest;
import com.project.vivareal.core.common.AbTestTool;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AbTestToolImpl implements AbTestTool {
    /**
     * Builds one "testName:variantName" string per test reported by Apptimize.getTestInfo(), and a
     * null map yields an empty list. The map is fetched again for each key, and any entry missing
     * from that fresh lookup is skipped, so the list can hold fewer entries than the first key
     * set.
     */
    @Override
    public List<String> getAllRunningExperiments() {
        List<String> enrolledExperiments = new ArrayList<>();
        Map<String, ApptimizeTestInfo> experimentsInfoMap = Apptimize.getTestInfo();

        if (experimentsInfoMap != null) {
            for (String testId : experimentsInfoMap.keySet()) {
                Map<String, ApptimizeTestInfo> dangerousExperimentsInfoMap = Apptimize.getTestInfo();

                if (dangerousExperimentsInfoMap != null) {
                    ApptimizeTestInfo experimentInfo = dangerousExperimentsInfoMap.get(testId);

                    if (experimentInfo != null) {
                        enrolledExperiments.add(experimentInfo.getTestName() + ":" + experimentInfo.getEnrolledVariantName());
                    }
                }
            }
        }

        return enrolledExperiments;
    }


    /**
     * A new remote variable is created on every call, with defaultValue as its fallback, and its
     * current value() is returned.
     */
    @Override
    public String getRemoteString(String name, String defaultValue) {
        ApptimizeVar<String> remoteString = ApptimizeVar.createString(name, defaultValue);
        return remoteString.value();
    }

    @Override
    public boolean isFeatureFlagOn(String flag) {
        return Apptimize.isFeatureFlagOn(flag);
    }

    @Override
    public void runTest(String name, final AbTest test) {
        // Apptimize picks the enrolled branch and calls baseline() or variation1(), which forward
        // to the same-named methods on test; test is final so the anonymous class can capture it.
        Apptimize.runTest(name, new ApptimizeTest() {
            @Override
            public void baseline() {
                test.baseline();
            }

            // Invoked by Apptimize for the first variant
            public void variation1() {
                test.variation1();
            }
        });
    }

    @Override
    public void setUserAttribute(String attribute, int setValue) {
        Apptimize.setUserAttribute(attribute, setValue);
    }

    @Override
    public void setup(Context context)
    {
        Apptimize.setup(context, "YOUR_APPTIMIZE_APP_KEY");
        AnalyticsManager.getInstance().sendABTestEvent(context);
    }

    @Override
    public void track(final String eventName)
    {
        Apptimize.track(eventName);
    }
}
