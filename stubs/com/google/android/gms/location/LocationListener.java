/*
 * Stand-in for com.google.android.gms.location.LocationListener (Google Play services location,
 * not taken from the registry here per the project's decision).
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
