/*
 * Recommendation sources, read from a router string with SIMILARITY as the default.
 */
package com.project.vivareal.core.enums;

import android.text.TextUtils;

public enum Recommender {
    SIMILARITY, REALTIME, COOCCURRENCE;

    /**
     * Null, empty or unknown text gives SIMILARITY. "realtime" becomes REALTIME because the input
     * is upper-cased under Locale.ROOT, independent of the device language.
     */
    public static Recommender fromRouterString(String rrString) {
        if(TextUtils.isEmpty(rrString) == false) {
            try {
                return Recommender.valueOf(rrString.toUpperCase(java.util.Locale.ROOT));
            } catch (IllegalArgumentException iae) {
                // NOP
            }
        }
        return SIMILARITY;
    }
}
