/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps for Android, a
 * maps-rendering service that is not taken from the registry here, per the project's decision).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
