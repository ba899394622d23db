/*
 * Stand-in for com.apptimize.ApptimizeTestInfo (Apptimize, an A/B testing service that cannot be
 * had here; see Apptimize).
 */
package com.apptimize;

public interface ApptimizeTestInfo {
    String getTestName();

    String getEnrolledVariantName();
}
