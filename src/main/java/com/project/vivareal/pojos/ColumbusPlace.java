/*
 * Named place with a category whose coordinates sit in a nested geometry object. getLatitude and
 * getLongitude read through geometry.geoLocation, so both geometry and geoLocation must be set
 * before either is called.
 */
package com.project.vivareal.pojos;

public class ColumbusPlace {

    public String category;
    public String name;
    public Geometry geometry;

    public String getCategory() {
        return category;
    }

    public double getLatitude() {
        return geometry.geoLocation.latitude;
    }

    public double getLongitude() {
        return geometry.geoLocation.longitude;
    }

    public String getName() {
        return name;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing ColumbusPlace.
     */
    public class Location {
        public double latitude;
        public double longitude;
    }

    public class Geometry {
        public Location geoLocation;
    }

}
