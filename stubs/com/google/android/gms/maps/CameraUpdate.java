/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps for Android, a maps-rendering
 * service that is not taken from the registry here, per the project's decision): how to get the
 * next camera position from the current one and the map view's size in pixels.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
