/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps for Android, a
 * maps-rendering service that is not taken from the registry here, per the project's decision).
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
