/*
 * Turns deep-link or push properties, given as a string map, into the Intent array that opens the
 * matching screen, and can start it. buildIntents is the entry point. It logs the open through
 * AnalyticsManager and starts from the default MainActivity intent. That intent is replaced by the
 * builder for the "destination" value when the destination's required keys are present. It then
 * saves any lead details and marks every intent FLAG_ACTIVITY_NO_ANIMATION. Single-intent builders
 * reuse MainActivity with extras, while stacked builders put MainActivity beneath the target
 * screen.
 */
package com.project.vivareal.util.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import com.project.vivareal.VivaApplication;
import com.project.vivareal.activity.EmailConfirmationActivity;
import com.project.vivareal.activity.SplashActivity;
import com.project.vivareal.core.common.Navigation;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.enums.Recommender;
import com.project.vivareal.core.net.services.SaveLocationService;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.manager.BadgeManager;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.util.MainActivityIntentCreator;

import java.util.Map;

public class Router {

    /**
     * Every intent is built with this context, and startActivities is called on it when starting
     * is requested.
     */
    public Context context;

    public Router(final Context context)
    {
        this.context = context;
    }

    /**
     * Opens MainActivity in list mode for the given account id. setFlags replaces any existing
     * flags before CLEAR_TOP is added.
     */
    public final Intent[] accountPageIntents(String accountId)
    {
        Intent intentA = MainActivityIntentCreator.create(context);
        intentA.putExtra("extra_deep_action", "listView");
        intentA.putExtra("accountid", accountId);
        intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return new Intent[]{intentA};
    }

    public final Intent[] emailConfirmationIntents(String url)
    {
        Intent intentB = new Intent(context, EmailConfirmationActivity.class);
        intentB.setData(Uri.parse(url));
        intentB.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentB.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // MainActivity is listed first and the confirmation screen last, so after startActivities
        // the confirmation is on top with MainActivity below it.
        final TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(MainActivityIntentCreator.create(context));
        taskStackBuilder.addNextIntent(intentB);

        return taskStackBuilder.getIntents();
    }

    /**
     * Fallback for unknown destinations or missing keys. Unlike most other builders, it does not
     * add FLAG_ACTIVITY_CLEAR_TOP.
     */
    public final Intent[] defaultIntents()
    {
        Intent intentA = MainActivityIntentCreator.create(context);
        intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return new Intent[]{intentA};
    }

    public final Intent[] destinationIntents(final String destination)
    {
        Intent intentA = MainActivityIntentCreator.create(context);
        intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // buildIntents passes "favorites", "contacted" or "alerts" as this value.
        intentA.putExtra("destination", destination);

        return new Intent[] { intentA };
    }

    public final Intent[] contactedIntents(final String destination)
    {
        Intent intentA = MainActivityIntentCreator.create(context);
        intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The destination extra is always "contacted", whatever argument is passed.
        intentA.putExtra("destination", "contacted");

        return new Intent[] { intentA };
    }

    public Intent[] pdpIntents(String pdpId, boolean isDevelopment)
    {
        // A Property carrying only the id and the development flag goes to navPDP with source
        // "notification", and the result is stacked above MainActivity.
        Property property = new Property();
        property.setPropertyId(pdpId);
        property.setDevelopmentUnit(isDevelopment);
        Intent intent = Navigation.Companion.navPDP(property, "notification");

        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntent(MainActivityIntentCreator.create(context));
        builder.addNextIntent(intent);

        return builder.getIntents();
    }

    public final Intent[] resultPageIntents(Map<String, String> properties) {

        Intent intentA = MainActivityIntentCreator.create(context);

        // CLEAR_TASK with NEW_TASK empties the existing task before MainActivity starts, which
        // none of the other builders do.
        intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentA.putExtra("extra_deep_url", properties.get("url"));
        intentA.putExtra("extra_deep_action", "resultPage");
        intentA.putExtra("location_path", properties.get("id"));
        // business must be non-null here, which buildIntents guarantees. Only "VENTA" maps to
        // "sale" and every other value to "rent". isDevelopment gives "developments" only for
        // "true" in any case.
        intentA.putExtra("bussiness_type", properties.get("business").equals("VENTA") ? "sale" : "rent");
        intentA.putExtra("operation_type", Boolean.valueOf(properties.get("isDevelopment")) ? "developments" : "property");
        String propertyId = properties.get("propertyTypeId");
        // Falls back to listingType when propertyTypeId is null or empty.
        intentA.putExtra("property_type_id", (propertyId == null || propertyId.isEmpty()) ? properties.get("listingType") : propertyId);
        intentA.putExtra("initial_price", properties.get("initialPrice"));
        intentA.putExtra("final_price", properties.get("finalPrice"));

        Integer bathrooms;
        Integer garages;
        Integer rooms;
        Integer areaFrom;
        Integer areaUpTo;
        // Integer.valueOf throws NumberFormatException for a null or non-numeric value, so each
        // filter defaults to 0: "2" gives 2, while "2.5", "" or an absent key give 0.
        try {
            bathrooms = Integer.valueOf(properties.get("bathroomsFrom"));
        } catch (NumberFormatException e) {
            bathrooms = 0;
        }
        try {
            garages = Integer.valueOf(properties.get("garagesFrom"));
        } catch (NumberFormatException e) {
            garages = 0;
        }
        try {
            rooms = Integer.valueOf(properties.get("roomsFrom"));
        } catch (NumberFormatException e) {
            rooms = 0;
        }
        try {
            areaFrom = Integer.valueOf(properties.get("areaFrom"));
        } catch (NumberFormatException e) {
            areaFrom = 0;
        }
        try {
            areaUpTo = Integer.valueOf(properties.get("areaUpTo"));
        } catch (NumberFormatException e) {
            areaUpTo = 0;
        }

        intentA.putExtra("bathrooms_rom", bathrooms);
        intentA.putExtra("garages_rom", garages);
        intentA.putExtra("rooms_rom", rooms);
        intentA.putExtra("area_from", areaFrom);
        intentA.putExtra("area_up_to", areaUpTo);

        return new Intent[]{intentA};
    }


    public final Intent[] savedSearchIntents(String itemId) {

        Intent intent = MainActivityIntentCreator.create(context);
        intent.putExtra("savedSearch", itemId);
        intent.putExtra("remotePush", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return new Intent[]{intent};
    }

    public final Intent[] similarListingsIntents(final Bundle bundle) {
        // The bundle carries the recommender and, for the similarity-based recommenders, the
        // PropertyId set in buildIntents.
        Intent intentA = Navigation.Companion.navSimilarGame(bundle);

        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(MainActivityIntentCreator.create(context));
        stackBuilder.addNextIntent(intentA);

        return stackBuilder.getIntents();
    }

    public final Intent[] splashIntents()
    {
        final Intent intentA = new Intent(context, SplashActivity.class);
        intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return new Intent[] { intentA };
    }

    /**
     * Builds and immediately starts the intents. buildIntents(properties, false) returns the same
     * array without launching it or marking a message badge read.
     */
    public Intent[] getIntentsForDeepLink(final Map<String, String> properties) {
        return buildIntents(properties, true);
    }

    public Intent[] buildIntents(final Map<String, String> properties, boolean startIntents)
    {
        // Runs before any routing, so every call logs an app open, even when nothing is started.
        trackUserOpensApp(properties);

        // Kept when destination is absent or unrecognised, or when its required keys are missing
        // or empty, e.g. "pdp" with an empty id.
        Intent[] intents = defaultIntents();

        String destination = properties.get("destination");

        if (destination != null) {
            if ("savedSearch".equals(destination)
                    && properties.containsKey("id")
                    && !TextUtils.isEmpty(properties.get("id"))) {
                intents = savedSearchIntents(properties.get("id"));
            } else if ("pdp".equals(destination)
                    && properties.containsKey("id")
                    && !TextUtils.isEmpty(properties.get("id"))) {
                // isDevelopment defaults to false when absent; otherwise Boolean.valueOf is true
                // only for "true", ignoring case.
                intents = pdpIntents(properties.get("id"),
                        properties.containsKey("isDevelopment") ? Boolean.valueOf(properties.get("isDevelopment")) : false);
            } else if ("resultPage".equals(destination)
                    && properties.containsKey("id")
                    && !TextUtils.isEmpty(properties.get("id"))
                    && properties.containsKey("business")
                    && !TextUtils.isEmpty(properties.get("business"))
                    && properties.containsKey("isDevelopment")
                    && !TextUtils.isEmpty(properties.get("isDevelopment"))) {
                // resultPage needs id, business and isDevelopment all non-empty, and
                // resultPageIntents depends on business not being null.
                intents = resultPageIntents(properties);
            } else if ("accountPage".equals(destination)
                    && properties.containsKey("id")
                    && !TextUtils.isEmpty(properties.get("id"))) {
                intents = accountPageIntents(properties.get("id"));
            } else if ("favorites".equals(destination)) {
                intents = destinationIntents(destination);
            } else if ("contacted".equals(destination)) {
                intents = destinationIntents(destination);
            } else if ("alerts".equals(destination)) {
                intents = destinationIntents(destination);
            } else if ("home".equals(destination)) {
                intents = splashIntents();
            } else if ("similarListings".equals(destination)
                    && properties.containsKey("id")
                    && !TextUtils.isEmpty(properties.get("id"))) {
                // recommender may be absent, and whatever fromRouterString returns is put in the
                // bundle unchanged.
                Recommender recommender = Recommender.fromRouterString(properties.get("recommender"));
                final Bundle bundle = new Bundle();
                // Only SIMILARITY and COOCCURRENCE add the property id, save lead info and start
                // SaveLocationService for that property. saveLeadInfo also runs again after the
                // branch chain.
                if (properties.containsKey("id") && (Recommender.SIMILARITY.equals(recommender) || Recommender.COOCCURRENCE.equals(recommender))) {
                    bundle.putString("PropertyId", properties.get("id"));
                    final Property propertyToSave = new Property();
                    propertyToSave.setPropertyId(properties.get("id"));
                    saveLeadInfo(properties);
                    SaveLocationService.startActionSaveFromProperty(context, propertyToSave);
                }
                bundle.putSerializable("recommender", recommender);
                intents = similarListingsIntents(bundle);
            } else if ("messages".equals(destination)) {
                intents = contactedIntents(properties.get("id"));
                // Opening a conversation's messages reads its badge (not when only building them).
                if (startIntents) {
                    BadgeManager.getInstance().read(properties.get("id"));
                }
            } else if ("email".equals(destination)
                    && !TextUtils.isEmpty(properties.get("url"))) {
                // email needs a non-empty url, which becomes the data URI of the confirmation
                // screen.
                intents = emailConfirmationIntents(properties.get("url"));
            }
        }

        //Save User info anyway if present
        saveLeadInfo(properties);

        // Every intent in a stack gets the flag too, so none of the launched screens animate in.
        for (Intent intent : intents)
        {
           intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        // With startIntents false the caller gets the same array, but nothing is launched and the
        // message badge stays unread.
        if (startIntents)
        {
            context.startActivities(intents);
        }

        return intents;
    }

    /**
     * Merges link fields into the stored lead. A present key overwrites the saved value, even when
     * it maps to null, and an absent key keeps what was saved. The lead is saved back on every
     * call.
     */
    public final void saveLeadInfo(final Map<String, String> properties) {
        SystemPreferences systemPreferences = VivaApplication.getInstance().getSystemPreferences();
        Lead leadToSave = systemPreferences.loadLead();

        if (properties.containsKey("name"))
            leadToSave.setName(properties.get("name"));

        if (properties.containsKey("email"))
            leadToSave.setEmail(properties.get("email"));

        if (properties.containsKey("phonenumber"))
            leadToSave.setPhoneNumber(properties.get("phonenumber"));

        systemPreferences.saveLead(leadToSave);

        // webid is stored on its own, and only when the key is present.
        if (properties.containsKey("webid")) {
            systemPreferences.setWebId(properties.get("webid"));
        }
    }

    public final void trackUserOpensApp(final Map<String, String> properties) {
        String campaign = properties.get("campaign");
        String medium = properties.get("channel");
        String label = properties.get("tags");
        String source = properties.get("source");
        String destination = properties.get("destination");

        // Keys are renamed for analytics, channel to medium and tags to label. Absent keys pass
        // null, and the whole map is sent as well.
        AnalyticsManager.getInstance().userOpensApp(campaign, source, destination, medium, label, properties);
    }
}
