/*
 * Declares an experiment-tool contract: setup with a Context, integer user attributes, test runs,
 * event tracking, feature-flag checks, remote strings and running-experiment names.
 */
package com.project.vivareal.core.common;

import android.content.Context;

import java.util.List;

public interface AbTestTool {
    void setup(Context context);

    void setUserAttribute(String key, int value);

    void runTest(String testName, AbTest testType);

    void track(String eventName);

    boolean isFeatureFlagOn(String featureFlagKey);

    String getRemoteString(String remoteKey, String remoteValue);

    List<String> getAllRunningExperiments();
}
