/*
 * Stand-in for com.google.android.libraries.places.api.model.Place (the Places SDK, a Google
 * places service that cannot be had here, not taken from the registry per the project's
 * decision): the place details that the app reads.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {

    public abstract String getId();

    public abstract String getName();

    public abstract String getAddress();

    public abstract LatLng getLatLng();
}
