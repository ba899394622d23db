/*
 * Background job that, given a property, saves a recent search location built from that property's
 * location names, but only when no usable last location is stored. startActionSaveFromProperty
 * enqueues an intent under JOB_ID, and onHandleWork checks the action and passes the parcelled
 * property on. The handler fetches the full property synchronously from PropertyService and saves
 * the resulting location through SystemPreferences. If the fetch fails, the error is logged
 * through ErrorHandler and nothing is saved.
 */
package com.project.vivareal.core.net.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.SearchLocation;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.core.qualifier.StringQualifier;
import org.koin.java.KoinJavaComponent;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class SaveLocationService extends JobIntentService {

    /**
     * JobIntentService requires the same job id for every piece of work enqueued for this class.
     */
    public static final int JOB_ID = 1000;

    /**
     * Koin resolves this on first use, taking the adapter registered under the
     * GLUE_API_REST_ADAPTER qualifier.
     */
    public Lazy<RestAdapter> glueRestApiLazy = KoinJavaComponent.inject(RestAdapter.class,
            new StringQualifier("GLUE_API_REST_ADAPTER"));
    public Lazy<SystemPreferences> systemPreferencesLazy = KoinJavaComponent.inject(SystemPreferences.class);
    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);

    public static final String ACTION_SAVE_FROM_PROPERTY = "com.project.vivareal.service.action.SAVE_FROM_PROPERTY";

    public static final String EXTRA_PROPERTY = "com.project.vivareal.service.extra.PROPERTY";


    /**
     * Starts this service to perform action Save Last Search Location From A Property A service. If
     * the service is already performing a task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void startActionSaveFromProperty(Context context, Property property) {
        Intent intent = new Intent(context, SaveLocationService.class);
        intent.setAction(ACTION_SAVE_FROM_PROPERTY);
        intent.putExtra(EXTRA_PROPERTY, property);

        // If work is already running, this intent is queued behind it and handled in order on the
        // background thread.
        JobIntentService.enqueueWork(context, SaveLocationService.class, JOB_ID, intent);

    }

    @Override
    public void onHandleWork(Intent intent) {
        // Null intents and intents with any other action are ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SAVE_FROM_PROPERTY.equals(action)) {
                final Property property = intent.getParcelableExtra(EXTRA_PROPERTY);
                handleActionSaveFromProperty(property);
            }
        }
    }

    /**
     * Handle action Save Last Search Location From A Property in a service.
     */
    private void handleActionSaveFromProperty(Property property) {
        SystemPreferences systemPreferences = systemPreferencesLazy.getValue();
        List<SearchLocation> locations = systemPreferences.getLastSearchLocations();

        // Work is done only when nothing is saved or the first saved location is invalid per
        // isInvalidLocalization, so a usable existing search is never replaced.
        if (locations.size() == 0 || isInvalidLocalization(locations.get(0))) {

            PropertyService service = glueRestApiLazy.getValue().create(PropertyService.class);

            Property propertyResponse;

            try {
                // A synchronous Retrofit call made on the job's background thread; network and
                // HTTP errors surface as RetrofitError.
                propertyResponse = service.getProperty(property.getPropertyId());
            } catch (RetrofitError error) {
                // The error message is logged and the property id and development flag are
                // attached as custom keys before the exception is recorded. The method then
                // returns without saving anything.
                errorHandler.getValue().log("E/Error fetching property: " + error.getMessage() + " " + SaveLocationService.class.getSimpleName() + " handleActionSaveFromProperty");
                errorHandler.getValue().setCustomKey("propertyId", property.getPropertyId());
                errorHandler.getValue().setCustomKey("isDevelopment", property.isDevelopmentUnit() + "");
                errorHandler.getValue().log("E/SaveLocationService Retrofit: " + error.getMessage());
                errorHandler.getValue().recordException(error);
                return;
            }

            SearchLocation location = new SearchLocation();
            // The location is marked as both recent and the current search before it is saved.
            location.setIsRecent(true);
            location.setIsCurrentSearch(true);
            location.setLocationId(propertyResponse.getLocationId());
            location.setCountry(propertyResponse.getCountryName());
            location.setCity(propertyResponse.getCityName());
            location.setState(propertyResponse.getStateName());
            location.setNeighborhood(propertyResponse.getNeighborhoodName());
            location.setZone(propertyResponse.getZoneName());

            String subTitle = "";
            String title = "";
            List<String> subTitleList = new ArrayList<>();

            // Each non-empty name is taken in the order state, city, zone, neighborhood; it
            // overwrites the title and is appended to the list, so the title ends up as the most
            // specific name present.
            if (propertyResponse.getStateName() != null && !propertyResponse.getStateName().isEmpty()) {
                title = propertyResponse.getStateName();
                subTitleList.add(propertyResponse.getStateName());
            }

            if (propertyResponse.getCityName() != null && !propertyResponse.getCityName().isEmpty()) {
                title = propertyResponse.getCityName();
                subTitleList.add(propertyResponse.getCityName());
            }

            if (propertyResponse.getZoneName() != null && !propertyResponse.getZoneName().isEmpty()) {
                title = propertyResponse.getZoneName();
                subTitleList.add(propertyResponse.getZoneName());
            }

            if (propertyResponse.getNeighborhoodName() != null && !propertyResponse.getNeighborhoodName().isEmpty()) {
                title = propertyResponse.getNeighborhoodName();
                subTitleList.add(propertyResponse.getNeighborhoodName());
            }

            location.setName(title);
            // The most specific name is the title, so the subtitle leaves out the last entry
            for (int i = 0; i < subTitleList.size() - 1; i++) {
                // Example: with names A (state), B (city) and C (neighborhood), the title is C and
                // the subtitle is "A, B". With a single name the loop does not run and the
                // subtitle stays empty.
                subTitle = i == 0 ? subTitleList.get(0) : subTitle + ", " + subTitleList.get(i);
            }

            location.setSubTitle(subTitle);

            systemPreferences.saveLastLocation(location);
        }
    }

    /**
     * A location counts as invalid when it is null, or when latitude, longitude and radius are all
     * 0 and the location id is empty. For example, latitude 0, longitude 0 and radius 5 with no id
     * is still valid.
     */
    public boolean isInvalidLocalization(SearchLocation location) {
        if (location == null) {
            return true;
        }

        return location.getLatitude() == 0 && location.getLongitude() == 0 && location.getRadius() == 0 && TextUtils.isEmpty(location.getLocationId());
    }
}
