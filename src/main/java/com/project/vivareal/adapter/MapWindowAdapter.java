/*
 * Gives every marker on a map using this adapter the same custom info window, inflated from
 * no_info_window in place of the map's default bubble.
 */
package com.project.vivareal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.project.vivareal.R;

/**
 * context must be an Activity, since getInfoWindow casts it to one to get the inflater.
 */
public class MapWindowAdapter implements GoogleMap.InfoWindowAdapter {

    public Context context = null;

    public MapWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The Maps API asks for contents only when getInfoWindow returns null, which this adapter
        // never does.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated with a null parent because the map renders the returned view itself; a fresh
        // view is built on every call.
        View v = ((Activity) context).getLayoutInflater().
                inflate(R.layout.no_info_window, null);

        return v;
    }
}
