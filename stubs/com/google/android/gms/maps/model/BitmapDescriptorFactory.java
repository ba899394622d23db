/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps for Android,
 * a maps-rendering service that is not taken from the registry here, per the project's decision).
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
