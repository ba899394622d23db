/*
 * Stand-in for com.adjust.sdk.plugin.AdjustCriteo (Adjust's Criteo plugin, an ads attribution
 * service that cannot be had here and is not served by the registry): events go nowhere, so
 * nothing is added to them.
 */
package com.adjust.sdk.plugin;

import com.adjust.sdk.AdjustEvent;

public class AdjustCriteo {

    private AdjustCriteo() {
    }

    public static void injectHashedEmailIntoCriteoEvents(String hashEmail) {
    }

    public static void injectViewProductIntoEvent(AdjustEvent event, String productId) {
    }
}
