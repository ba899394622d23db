/*
 * Stand-in for com.google.android.gms.location.LocationServices (Google Play services location, not
 * taken from the registry here per the project's decision). The fused provider is the platform's
 * own providers (GPS, network) taken together: there is no device here, so it has no location
 * unless something gives the platform one (under Robolectric, its LocationManager shadow). Updates
 * are passed on to the listener on the main looper until the request's number of updates is
 * reached or they are removed.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationServices {

    public static final Api<?> API = new Api<>("LocationServices.API");

    private static final Map<LocationListener, android.location.LocationListener> FORWARDERS = new HashMap<>();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                            LocationListener listener) {
            Context context = connected(client);
            removeLocationUpdates(client, listener);
            android.location.LocationListener forwarder = new android.location.LocationListener() {
                private int left = request.numUpdates;

                @Override
                public void onLocationChanged(Location location) {
                    if (left-- > 0) {
                        listener.onLocationChanged(location);
                    }
                    if (left <= 0 && FORWARDERS.remove(listener, this)) {
                        manager(context).removeUpdates(this);
                    }
                }
            };
            FORWARDERS.put(listener, forwarder);
            for (String provider : providers(context)) {
                manager(context).requestLocationUpdates(provider, 0L, 0f, forwarder, Looper.getMainLooper());
            }
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forwarder = FORWARDERS.remove(listener);
            if (forwarder != null) {
                manager(connected(client)).removeUpdates(forwarder);
            }
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    };

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    private static Context connected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return client.getContext();
    }

    static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    static List<String> providers(Context context) {
        List<String> providers = new ArrayList<>(manager(context).getAllProviders());
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }
}
