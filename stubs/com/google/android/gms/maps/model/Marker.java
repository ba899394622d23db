/*
 * Stand-in for com.google.android.gms.maps.model.Marker (Google Maps for Android, a maps-rendering
 * service that is not taken from the registry here, per the project's decision): a marker that the
 * GoogleMap stand-in keeps; removing it and showing its info window go to that map.
 */
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {

    private final Consumer<Marker> remover;
    private final Consumer<Marker> infoWindow;
    private LatLng position;
    private String title;
    private Object tag;
    private boolean visible;
    private BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker, with the map's ways to remove it and show its info window. */
    public Marker(MarkerOptions options, Consumer<Marker> remover, Consumer<Marker> infoWindow) {
        this.remover = remover;
        this.infoWindow = infoWindow;
        position = options.position;
        title = options.title;
        icon = options.icon;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void showInfoWindow() {
        infoWindow.accept(this);
    }

    public void remove() {
        remover.accept(this);
    }
}
