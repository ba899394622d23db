/*
 * Stand-in for com.google.android.gms.maps.UiSettings (Google Maps for Android, a maps-rendering
 * service that is not taken from the registry here, per the project's decision). The plain map
 * view draws none of the map's on-screen controls, so turning them on or off changes nothing.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
