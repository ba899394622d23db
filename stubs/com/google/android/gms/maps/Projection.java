/*
 * Stand-in for com.google.android.gms.maps.Projection (Google Maps for Android, a maps-rendering
 * service that is not taken from the registry here, per the project's decision). A snapshot of the
 * camera and the map view's size, worked out by Web-Mercator arithmetic: the world is a square of
 * 256 dp at zoom 0, twice as wide at each zoom step, centred on the camera target.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final int width;
    private final int height;
    private final double scale;
    private final double centerX;
    private final double centerY;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.width = width;
        this.height = height;
        scale = worldSize(camera.zoom, density);
        centerX = x(camera.target.longitude);
        centerY = y(camera.target.latitude);
    }

    /** Pixels across the whole world at this zoom. */
    static double worldSize(double zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** Mercator x in [0, 1) from west to east. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Mercator y in [0, 1] from north to south. */
    static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    public VisibleRegion getVisibleRegion() {
        double halfWidth = width / 2.0 / scale;
        double halfHeight = height / 2.0 / scale;
        LatLng southwest;
        LatLng northeast;
        double south = latitude(Math.min(1.0, centerY + halfHeight));
        double north = latitude(Math.max(0.0, centerY - halfHeight));
        if (halfWidth >= 0.5) {
            southwest = new LatLng(south, -180.0);
            northeast = new LatLng(north, Math.nextDown(180.0));
        } else {
            southwest = new LatLng(south, longitude(centerX - halfWidth));
            northeast = new LatLng(north, longitude(centerX + halfWidth));
        }
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - centerX;
        dx = dx - Math.floor(dx + 0.5);
        return new Point((int) Math.round(width / 2.0 + dx * scale),
                (int) Math.round(height / 2.0 + (y(location.latitude) - centerY) * scale));
    }

    LatLng fromScreenLocation(Point point) {
        double y = Math.max(0.0, Math.min(1.0, centerY + (point.y - height / 2.0) / scale));
        return new LatLng(latitude(y), longitude(centerX + (point.x - width / 2.0) / scale));
    }
}
