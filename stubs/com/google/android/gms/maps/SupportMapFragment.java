/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps for Android, a
 * maps-rendering service that is not taken from the registry here, per the project's decision): a
 * Fragment that shows the plain view of its GoogleMap and hands the map to getMapAsync callbacks
 * later, on the main looper, as long as the fragment's view is still there.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new GoogleMap.MapView(inflater.getContext(), map);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getViewLifecycleOwnerLiveData().getValue() != null) {
                callback.onMapReady(map);
            }
        });
    }
}
