/*
 * Gives static access to the list of running A/B test experiments, read from an AbTestTool
 * injected lazily from Koin.
 */
package com.project.vivareal.legacyAnalytics;

import com.project.vivareal.core.common.AbTestTool;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ApptimizeUtil {

    /**
     * Resolved on the first runningExperiments call, so Koin must be started before that call.
     */
    public static Lazy<AbTestTool> abTestTool = KoinJavaComponent.inject(AbTestTool.class);

    public static List<String> runningExperiments() {
        return abTestTool.getValue().getAllRunningExperiments();
    }

}
