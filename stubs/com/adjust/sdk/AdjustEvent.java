/*
 * Stand-in for com.adjust.sdk.AdjustEvent (Adjust, an attribution service that cannot be had here;
 * see Adjust): events go nowhere, so nothing of the event is kept.
 */
package com.adjust.sdk;

public class AdjustEvent {

    public AdjustEvent(String eventToken) {
    }
}
