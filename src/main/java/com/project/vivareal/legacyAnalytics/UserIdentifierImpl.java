/*
 * Copies details about the user and their latest actions into Firebase Analytics and into
 * push-manager preferences. Identity goes to Firebase user properties and the shared
 * AnalyticsManager user id. The contacted, viewed, saved, shared, filter and similar-listings
 * methods each declare string preferences on the push manager, then set them, stamping times with
 * the shared dateFormat. Each push-manager method wraps its calls in one try block, so a
 * ValidationException stops the remaining sets and is recorded through the lazily injected
 * ErrorHandler instead of propagating.
 */
package com.project.vivareal.legacyAnalytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.UserIdentifier;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyFilter;
import com.project.vivareal.pojos.PropertyType;
import com.project.vivareal.pojos.SearchLocation;
import com.project.vivareal.pojos.User;
import com.evdenor.manager.EvdeNorManager;
import com.evdenor.manager.exception.ValidationException;
import com.evdenor.manager.preferences.EvdeNorPreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Implementation of UserIdentifier service
 */
public class UserIdentifierImpl implements UserIdentifier {
    /**
     * Pattern for every stored timestamp. The ZZZZ part prints the zone as an RFC 822 offset such
     * as -0300.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZ");
    /**
     * Resolved from Koin on the first getValue(), which here happens only when a
     * ValidationException is recorded.
     */
    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.<ErrorHandler>inject(ErrorHandler.class);

    /**
     * Sets only the Firebase "name" user property and nothing on the push manager.
     */
    @Override
    public void setFirstName(Context context, String firstName) {
        FirebaseAnalytics firebaseInstance = FirebaseAnalytics.getInstance(context);
        firebaseInstance.setUserProperty("name", firstName);

    }

    /**
     * Saves the id, development flag and current time of the property last contacted. All keys are
     * STRING typed, so the boolean is stored as the text "true" or "false".
     */
    @Override
    public void setLastContactedProperty(Context context, Property property) {
        try {
            EvdeNorManager pushManager = EvdeNorManager.getInstance(context);
            pushManager.declarePreference("CONTACTED_PROPERTY_ID", "Last Contacted Property Id", EvdeNorPreference.Type.STRING);
            pushManager.declarePreference("CONTACTED_PROPERTY_DATE", "Last Contacted Property Date", EvdeNorPreference.Type.STRING);
            pushManager.declarePreference("CONTACTED_PROPERTY_IS_DEV", "Last Contacted Property Is Development", EvdeNorPreference.Type.STRING);

            pushManager.setPreference("CONTACTED_PROPERTY_ID", property.getPropertyId());
            pushManager.setPreference("CONTACTED_PROPERTY_IS_DEV", property.isDevelopmentUnit() + "");
            pushManager.setPreference("CONTACTED_PROPERTY_DATE", dateFormat.format(new Date()));
        } catch (ValidationException v) {
            errorHandler.getValue().recordException(v);
        }
    }

    /**
     * Saves the latest search filter: rooms, business type, first matching property type, last
     * searched location and development flag. All five keys are declared first, but some may be
     * left unset below.
     */
    @Override
    public void setLastFilterApplied(Context context, PropertyFilter filter) {
        try {
            EvdeNorManager pushManager = EvdeNorManager.getInstance(context);
            pushManager.declarePreference("FILTER_BUSINESS_TYPE", "Last Filter Applied Business Type", EvdeNorPreference.Type.STRING);
            pushManager.declarePreference("LAST_FILTER_PROPERTY_TYPE", "Last Filter Applied Property Type", EvdeNorPreference.Type.STRING);
            pushManager.declarePreference("FILTER_LOCATION", "Last Filter Applied Location", EvdeNorPreference.Type.STRING);
            pushManager.declarePreference("FILTER_IS_DEV", "Last Filter Applied Is Development", EvdeNorPreference.Type.STRING);
            pushManager.declarePreference("FILTER_ROOMS", "Last Filter Applied Rooms", EvdeNorPreference.Type.STRING);

            // Appending "" turns the rooms value into its String form for the STRING key.
            pushManager.setPreference("FILTER_ROOMS", filter.getRooms() + "");
            // Only a business id equal to "VENTA" maps to "comprar", and every other id maps to
            // "alugar". The id must be non-null because equals is called on it.
            pushManager.setPreference("FILTER_BUSINESS_TYPE", filter.getBusinessId().equals("VENTA") ? "comprar" : "alugar");

            // Stores the first type, in PropertyType.getAll() order, whose id is among the
            // filter's unity type ids. If two types match, the one earlier in getAll wins. With no
            // match, the preference is not set and keeps its previous value.
            for (PropertyType pType : PropertyType.getAll()) {
                if (filter.getUnityTypeIds().contains(pType.getPropertyTypeId())) {
                    pushManager.setPreference("LAST_FILTER_PROPERTY_TYPE", pType.getPropertyType());
                    break;
                }
            }

            // The location comes from the app's saved last search locations, not from the filter,
            // and only the first entry is used.
            List<SearchLocation> location = VivaApplication.getInstance().getSystemPreferences().getLastSearchLocations();
            if (location != null && location.size() > 0 && location.get(0) != null) {
                SearchLocation loc = location.get(0);
                // A location named like the map_location string is skipped, as is a null or empty
                // list, which leaves FILTER_LOCATION unchanged.
                if (!context.getString(R.string.map_location).equals(loc.getName())) {
                    pushManager.setPreference("FILTER_LOCATION", loc.getName() + "");
                }
            }
            pushManager.setPreference("FILTER_IS_DEV", filter.isDevelopmentUnit() + "");

        } catch (ValidationException v) {
            errorHandler.getValue().recordException(v);
        }
    }

    /**
     * Same three values as the contacted-property method, under VIEWED_PROPERTY_* keys, for the
     * last PDP opened.
     */
    @Override
    public void setLastPdpOpened(Context context, Property property) {
        try {
            EvdeNorManager pushManager = EvdeNorManager.getInstance(context);
            pushManager.declarePreference("VIEWED_PROPERTY_ID", "Last PDP Id", EvdeNorPreference.Type.STRING);
            pushManager.declarePreference("VIEWED_PROPERTY_IS_DEV", "Last PDP Is Development", EvdeNorPreference.Type.STRING);
            pushManager.declarePreference("VIEWED_PROPERTY_DATE", "Last PDP Date", EvdeNorPreference.Type.STRING);

            pushManager.setPreference("VIEWED_PROPERTY_ID", property.getPropertyId());
            pushManager.setPreference("VIEWED_PROPERTY_IS_DEV", property.isDevelopmentUnit() + "");
            pushManager.setPreference("VIEWED_PROPERTY_DATE", dateFormat.format(new Date()));
        } catch (ValidationException v) {
            errorHandler.getValue().recordException(v);
        }
    }

    /**
     * Same three values again, under SAVED_PROPERTY_* keys.
     */
    @Override
    public void setLastSavedProperty(Context context, Property property) {
        try {
            EvdeNorManager pushManager = EvdeNorManager.getInstance(context);
            pushManager.declarePreference("SAVED_PROPERTY_ID", "Last Saved Property Id", EvdeNorPreference.Type.STRING);
            pushManager.declarePreference("SAVED_PROPERTY_IS_DEV", "Last Saved Property Is Development", EvdeNorPreference.Type.STRING);
            pushManager.declarePreference("SAVED_PROPERTY_DATE", "Last Saved Property Date", EvdeNorPreference.Type.STRING);

            pushManager.setPreference("SAVED_PROPERTY_ID", property.getPropertyId());
            pushManager.setPreference("SAVED_PROPERTY_IS_DEV", property.isDevelopmentUnit() + "");
            pushManager.setPreference("SAVED_PROPERTY_DATE", dateFormat.format(new Date()));
        } catch (ValidationException v) {
            errorHandler.getValue().recordException(v);
        }
    }

    /**
     * Stores only the id and development flag. No date key is declared or set here.
     */
    @Override
    public void setLastSharedProperty(Context context, Property property) {
        try {
            EvdeNorManager pushManager = EvdeNorManager.getInstance(context);
            pushManager.declarePreference("SHARED_PROPERTY_ID", "Last Shared Id", EvdeNorPreference.Type.STRING);
            pushManager.declarePreference("SHARED_PROPERTY_IS_DEV", "Last Shared Is Development", EvdeNorPreference.Type.STRING);

            pushManager.setPreference("SHARED_PROPERTY_ID", property.getPropertyId());
            pushManager.setPreference("SHARED_PROPERTY_IS_DEV", property.isDevelopmentUnit() + "");
        } catch (ValidationException v) {
            errorHandler.getValue().recordException(v);
        }
    }

    /**
     * Records only the current time, formatted with dateFormat.
     */
    @Override
    public void setLastSimilarListingsDate(Context context) {
        try {
            EvdeNorManager pushManager = EvdeNorManager.getInstance(context);
            pushManager.declarePreference("SIMILAR_LISTINGS_DATE", "Similar Listings Date", EvdeNorPreference.Type.STRING);
            pushManager.setPreference("SIMILAR_LISTINGS_DATE", dateFormat.format(new Date()));
        } catch (ValidationException v) {
            errorHandler.getValue().recordException(v);
        }
    }

    @Override
    public void setUser(Context context, User user) {
        // The AnalyticsManager id is set unconditionally, even when empty. The Firebase user id
        // below is set only for a non-empty id.
        AnalyticsManager.getInstance().setUserId(user.getId());

        FirebaseAnalytics firebaseInstance = FirebaseAnalytics.getInstance(context);
        if (user.getAge() != null) {
            firebaseInstance.setUserProperty("age", user.getAge() + "");
        }

        // isFemale is a nullable Boolean: true gives "female", false gives "male", and null leaves
        // gender untouched.
        if (user.isFemale() != null) {
            firebaseInstance.setUserProperty("gender", user.isFemale() ? "female" : "male");
        }

        if (!TextUtils.isEmpty(user.getId())) {
            firebaseInstance.setUserId(user.getId());
        }
    }
}
