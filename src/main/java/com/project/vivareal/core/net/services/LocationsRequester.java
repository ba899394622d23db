/*
 * Turns deep-link filter arguments from a Bundle into a DeepLinkedFilter and publishes it as a
 * sticky EventBus event. It posts a DeepLinkedFilterErrorEvent instead when the path is empty or
 * the lookup fails. Paths containing ">" are built directly; other paths are resolved
 * asynchronously by LocationService.getDeepLinkedList. Results come back only through sticky
 * events, so a subscriber that registers after the post still receives the latest one.
 */
package com.project.vivareal.core.net.services;

import android.os.Bundle;
import android.text.TextUtils;

import com.project.vivareal.core.common.events.DeepLinkedFilterErrorEvent;
import com.project.vivareal.pojos.DeepLinkedFilter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;

import org.koin.core.qualifier.StringQualifier;
import org.koin.java.KoinJavaComponent;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LocationsRequester {

    /**
     * Koin resolves this on the first getValue, using the adapter registered under the
     * DEFAULT_REST_ADAPTER qualifier.
     */
    public Lazy<RestAdapter> restAdapterLazy = KoinJavaComponent.inject(RestAdapter.class,
            new StringQualifier("DEFAULT_REST_ADAPTER"));

    public void request(final Bundle args) {
        final String path = args.getString("location_path");
        // operation_type and bussiness_type fall back to empty strings, so the later contentEquals
        // calls never see null; the int keys read as 0 when absent.
        final String where = args.getString("operation_type", "");
        final String propertyTypeId = args.getString("property_type_id");
        final String bussiness = args.getString("bussiness_type", "");
        final int bathrooms = args.getInt("bathrooms_rom");
        final int garages = args.getInt("garages_rom");
        final int rooms = args.getInt("rooms_rom");
        final String initialPrice = args.getString("initial_price");
        final String finalPrice = args.getString("final_price");
        final int areaFrom = args.getInt("area_from");
        final int areaUpTo = args.getInt("area_up_to");

        // A null or empty path cannot be resolved, so only the error event is posted and no
        // request is made.
        if (TextUtils.isEmpty(path)) {
            EventBus.getDefault().postSticky(new DeepLinkedFilterErrorEvent());
            return;
        }

        final Map<String, String> options = new HashMap<>();
        // The callback reads the business value back from this map, and the same map is sent as
        // query options.
        options.put("business", bussiness);
        options.put("requireQueryLatLong", "true");

        LocationService locationService = restAdapterLazy.getValue().create(LocationService.class);

        // Paths with ">" are built locally instead of being resolved by the location service
        if (path.contains(">")) {
            DeepLinkedFilter deepLinkedFilter = new DeepLinkedFilter(path, null, null);
            deepLinkedFilter.setPropertyTypeId(propertyTypeId);
            // "sale" maps to VENTA; any other value, including the empty default, maps to RENTA.
            deepLinkedFilter.setBussiness(bussiness.contentEquals("sale") ? "VENTA" : "RENTA");
            deepLinkedFilter.setBathroomsFrom(bathrooms);
            deepLinkedFilter.setGaragesFrom(garages);
            deepLinkedFilter.setInitialPrice(initialPrice);
            deepLinkedFilter.setFinalPrice(finalPrice);
            deepLinkedFilter.setAreaFrom(areaFrom);
            deepLinkedFilter.setAreaUpTo(areaUpTo);
            deepLinkedFilter.setRoomsFrom(rooms);
            EventBus.getDefault().postSticky(deepLinkedFilter);
        } else {
            // Runs asynchronously. On success the Bundle criteria are copied onto the returned
            // filter, so subscribers get the same fields as in the local branch plus the
            // developments flag.
            locationService.getDeepLinkedList(path, where, options, new Callback<DeepLinkedFilter>() {
                @Override
                public void success(DeepLinkedFilter deepLinkedFilter, Response response) {
                    deepLinkedFilter.setBussiness(options.get("business").contentEquals("sale") ? "VENTA" : "RENTA");
                    // Only this branch sets the flag: it is true when operation_type is exactly
                    // "developments".
                    deepLinkedFilter.setDevelopment(where.contentEquals("developments"));
                    deepLinkedFilter.setPropertyTypeId(propertyTypeId);
                    deepLinkedFilter.setBathroomsFrom(bathrooms);
                    deepLinkedFilter.setGaragesFrom(garages);
                    deepLinkedFilter.setInitialPrice(initialPrice);
                    deepLinkedFilter.setFinalPrice(finalPrice);
                    deepLinkedFilter.setAreaFrom(areaFrom);
                    deepLinkedFilter.setAreaUpTo(areaUpTo);
                    deepLinkedFilter.setRoomsFrom(rooms);
                    EventBus.getDefault().postSticky(deepLinkedFilter);
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failure posts the same error event as an empty path, so subscribers treat
                    // both cases alike.
                    EventBus.getDefault().postSticky(new DeepLinkedFilterErrorEvent());
                }
            });
        }
    }

}
