/*
 * Pairs a named place, its coordinates and its public transport type with a distance. Equality and
 * hashing use only name and distance, and compareTo orders entries by distance from largest to
 * smallest.
 */
package com.project.vivareal.pojos;

public class DistanceBetween implements Comparable<DistanceBetween> {
    public String name = null;
    public double distance = 0;
    public double latitude;
    public double longitude;
    public PublicTransport.Type type;

    public DistanceBetween(String name, double distance, double latitude, double longitude, PublicTransport.Type type) {
        this.name = name;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Requires the exact same class, so a subclass instance never equals this one.
        if (o == null || DistanceBetween.class != o.getClass())
            return false;

        final DistanceBetween other = (DistanceBetween) o;

        // name must be non-null here and in hashCode, or a NullPointerException follows.
        return Double.compare(other.distance, distance) == 0 && this.name.equals(other.name);
    }

    public double getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public PublicTransport.Type getType() {
        return type;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        long temp = Double.doubleToLongBits(distance);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public int compareTo(DistanceBetween another) {
        // Arguments are reversed, so sorting distances 1.5 and 3.0 puts 3.0 first; entries at
        // equal distance compare as 0 even when their names differ.
        return Double.compare(another.distance, distance);
    }
}
