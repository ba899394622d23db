/*
 * Stand-in for com.google.android.gms.maps.model.LatLngBounds (Google Maps for Android, a
 * maps-rendering service that is not taken from the registry here, per the project's decision): a
 * latitude/longitude box; it may cross the 180th meridian (southwest longitude east of northeast).
 */
package com.google.android.gms.maps.model;

/**
 * Holds a latitude/longitude box, but unlike the public class, which is Parcelable and has its own
 * toString, this stub has neither, so it can't be written to a Parcel or Bundle and prints only as
 * a plain Object.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (southwest.latitude > northeast.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && containsLongitude(point.longitude);
    }

    private boolean containsLongitude(double lng) {
        return southwest.longitude <= northeast.longitude
                ? southwest.longitude <= lng && lng <= northeast.longitude
                : southwest.longitude <= lng || lng <= northeast.longitude;
    }

    private double eastSpan() {
        double span = northeast.longitude - southwest.longitude;
        return span >= 0 ? span : span + 360.0;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2.0, southwest.longitude + eastSpan() / 2.0);
    }

    /** The smallest bounds holding these and the point, growing east or west, whichever is less. */
    public LatLngBounds including(LatLng point) {
        double south = Math.min(southwest.latitude, point.latitude);
        double north = Math.max(northeast.latitude, point.latitude);
        double west = southwest.longitude;
        double east = northeast.longitude;
        if (!containsLongitude(point.longitude)) {
            double growWest = ((west - point.longitude) % 360.0 + 360.0) % 360.0;
            double growEast = ((point.longitude - east) % 360.0 + 360.0) % 360.0;
            if (growWest < growEast) {
                west = point.longitude;
            } else {
                east = point.longitude;
            }
        }
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLngBounds && ((LatLngBounds) o).southwest.equals(southwest)
                && ((LatLngBounds) o).northeast.equals(northeast);
    }

    @Override
    public int hashCode() {
        return southwest.hashCode() * 31 + northeast.hashCode();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private LatLngBounds bounds;

        public Builder include(LatLng point) {
            bounds = bounds == null ? new LatLngBounds(point, point) : bounds.including(point);
            return this;
        }

        public LatLngBounds build() {
            if (bounds == null) {
                throw new IllegalStateException("no included points");
            }
            return bounds;
        }
    }
}
