/*
 * Stand-in for com.google.android.gms.location.LocationRequest (Google Play services location, not
 * taken from the registry here per the project's decision).
 */
package com.google.android.gms.location;

public class LocationRequest {

    int numUpdates = Integer.MAX_VALUE;

    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }
}
