/*
 * Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services
 * location, not taken from the registry here per the project's decision; see LocationServices).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The newest last-known fix of the platform's providers, or null when they have none. */
    public Task<Location> getLastLocation() {
        Location last = null;
        for (String provider : LocationServices.providers(context)) {
            Location location = LocationServices.manager(context).getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return Tasks.forResult(last);
    }
}
