package com.project.vivareal.pojos;

/** Coordinates in a geocoding answer (Gson). */
public class Location {

    public double lat;
    public double lng;
}
