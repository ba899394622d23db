/*
 * Contract for sending named analytics events with string properties and purchase amounts.
 */
package com.project.vivareal.legacyAnalytics;

import java.util.Map;

public interface FacebookAnalytics {
    void logEvent(String eventName, Map<String, String> props);
    void logPurchase(int amount);
}
