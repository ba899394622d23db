/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps for Android, a
 * maps-rendering service that is not taken from the registry here, per the project's decision).
 * newLatLngBounds centres the box and takes the largest zoom at which it fits the map view less the
 * padding, as the real one does; like the real one it needs the view laid out.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h, d) -> {
            if (w == 0 || h == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                        + " Most likely, layout has not yet occured for the map view.");
            }
            double span = bounds.northeast.longitude - bounds.southwest.longitude;
            span = span >= 0 ? span : span + 360.0;
            double top = Projection.y(bounds.northeast.latitude);
            double bottom = Projection.y(bounds.southwest.latitude);
            double zoomX = Math.log((w - 2.0 * padding) / Projection.worldSize(0, d) / (span / 360.0)) / Math.log(2);
            double zoomY = Math.log((h - 2.0 * padding) / Projection.worldSize(0, d) / (bottom - top)) / Math.log(2);
            LatLng center = new LatLng(Projection.latitude((top + bottom) / 2), bounds.southwest.longitude + span / 2);
            return new CameraPosition(center, (float) Math.min(zoomX, zoomY), c.tilt, c.bearing);
        });
    }
}
