/*
 * Stand-in for com.google.android.gms.maps.model.VisibleRegion (Google Maps for Android, a
 * maps-rendering service that is not taken from the registry here, per the project's decision):
 * the box the map view shows (the map has neither tilt nor bearing here).
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
