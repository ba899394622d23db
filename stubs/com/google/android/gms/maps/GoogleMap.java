/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps for Android, a maps-rendering
 * service that is not taken from the registry here, per the project's decision). It keeps its
 * markers and camera, and works out what its plain view shows by Web-Mercator arithmetic
 * (Projection); it draws no tiles. Camera moves take effect at once and their listeners are posted
 * to the main looper, as a rendered frame would report them. A tap on the view hits the topmost
 * visible marker whose 48 dp icon (anchored at its bottom centre) holds the point, else the map.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private View view;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap() {
    }

    private float density() {
        return view == null ? 1f : view.getResources().getDisplayMetrics().density;
    }

    private int width() {
        return view == null ? 0 : view.getWidth();
    }

    private int height() {
        return view == null ? 0 : view.getHeight();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers::remove, this::showInfoWindow);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    private void showInfoWindow(Marker marker) {
        if (infoWindowAdapter != null && infoWindowAdapter.getInfoWindow(marker) == null) {
            infoWindowAdapter.getInfoContents(marker);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.move.apply(camera, width(), height(), density());
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        CameraPosition moved = camera;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraMoveListener != null) {
                cameraMoveListener.onCameraMove();
            }
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(moved);
            }
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    /** Nothing is drawn, so the camera goes straight to its end position. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), density());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The user's location comes from no device here, so the map shows no dot for it. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    private void onTap(float x, float y) {
        Projection projection = getProjection();
        float half = 24 * density();
        Marker hit = null;
        for (Marker marker : markers) {
            Point at = projection.toScreenLocation(marker.getPosition());
            if (marker.isVisible() && Math.abs(at.x - x) <= half && y <= at.y && at.y - y <= 2 * half) {
                hit = marker;
            }
        }
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
                hit.showInfoWindow();
                animateCamera(CameraUpdateFactory.newLatLng(hit.getPosition()));
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /** The plain view of a map: its size is what the projection shows, and it takes taps. */
    static final class MapView extends View {

        private final GoogleMap map;

        MapView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            map.view = this;
            setBackgroundColor(0xFFE5E3DF);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                map.onTap(event.getX(), event.getY());
                performClick();
            }
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
