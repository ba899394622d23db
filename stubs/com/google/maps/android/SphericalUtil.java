/*
 * Stand-in for com.google.maps.android.SphericalUtil (android-maps-utils, which rests on the Google
 * Maps classes that are not taken from the registry here, per the project's decision): distances
 * and offsets on a sphere of the earth's mean radius.
 */
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

public class SphericalUtil {

    static final double EARTH_RADIUS = 6371009;

    private SphericalUtil() {
    }

    /** Great-circle distance in metres, by the haversine formula. */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** The point reached going distance metres from the start on the heading (degrees clockwise from north). */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double angle = distance / EARTH_RADIUS;
        double bearing = Math.toRadians(heading);
        double lat = Math.toRadians(from.latitude);
        double lng = Math.toRadians(from.longitude);
        double sinLat = Math.sin(lat) * Math.cos(angle) + Math.cos(lat) * Math.sin(angle) * Math.cos(bearing);
        double toLat = Math.asin(sinLat);
        double toLng = lng + Math.atan2(Math.sin(bearing) * Math.sin(angle) * Math.cos(lat),
                Math.cos(angle) - Math.sin(lat) * sinLat);
        return new LatLng(Math.toDegrees(toLat), Math.toDegrees(toLng));
    }
}
