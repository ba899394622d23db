package com.project.vivareal.core.managers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.project.vivareal.R;
import com.project.vivareal.pojos.Property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The property markers of a map: one marker per property, kept in the order they were added, each
 * drawn as a price tag (map_marker) that looks different while it is selected.
 */
public class MapManager {

    private final GoogleMap googleMap;
    private final Activity activity;
    private final List<Pair<Property, Marker>> properties = new ArrayList<>();

    public MapManager(GoogleMap googleMap, Activity activity) {
        this.googleMap = googleMap;
        this.activity = activity;
    }

    /** The live list: callers page over it, so it is never replaced. */
    public List<Pair<Property, Marker>> getProperties() {
        return properties;
    }

    public void addMarker(Property property) {
        Marker marker = googleMap.addMarker(new MarkerOptions()
            .position(new LatLng(property.getLatitude(), property.getLongitude()))
            .icon(BitmapDescriptorFactory.fromBitmap(drawPropertyMarker(property, false))));
        properties.add(new Pair<>(property, marker));
    }

    public void removeMarkersOutsideMap() {
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        for (Iterator<Pair<Property, Marker>> it = properties.iterator(); it.hasNext(); ) {
            Marker marker = it.next().second;
            if (!bounds.contains(marker.getPosition())) {
                marker.remove();
                it.remove();
            }
        }
    }

    public void removeAll() {
        for (Pair<Property, Marker> pair : properties) {
            pair.second.remove();
        }
        properties.clear();
    }

    public void moveCamera(LatLng target, int zoom) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    /** Turns off the map's own layer of the user's location. */
    public void stopUserLocation() {
        googleMap.setMyLocationEnabled(false);
    }

    /** The marker view, with the price (or nothing when it is hidden), laid out and drawn. */
    public Bitmap drawPropertyMarker(Property property, boolean selected) {
        TextView view = (TextView) activity.getLayoutInflater().inflate(R.layout.map_marker, null);
        view.setText(property.getPriceValue(!property.isRent()));
        view.setSelected(selected);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
            Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
