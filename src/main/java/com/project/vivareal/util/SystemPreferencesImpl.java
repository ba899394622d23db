/*
 * Implements SystemPreferences over one private SharedPreferences file. Booleans, ints, longs and
 * strings are stored natively and other objects as Gson JSON, while a null value removes the key
 * so that reads fall back to their defaults. Flags read false and objects null when absent, and
 * several loaders replace null with a default object. Search locations go to a separate store
 * instead. Writes use apply, so the next read sees them at once even before they reach disk.
 */
package com.project.vivareal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.gson.Gson;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.enums.BusinessType;
import com.project.vivareal.database.localStore.impl.SearchLocationLocalStore;
import com.project.vivareal.pojos.AccountToken;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyFilter;
import com.project.vivareal.pojos.SearchLocation;
import com.project.vivareal.pojos.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The app's persisted state in its SharedPreferences (objects as JSON); the last searched
 * locations live in their Paper store, which the last-location source also reads.
 */
public class SystemPreferencesImpl implements SystemPreferences {

    static final String NAME = "vivareal_preferences";
    /**
     * How long a consent given on this device alone lasts before expiresLocalUserConsentIfNeeded
     * clears it.
     */
    static final long CONSENT_VALIDITY_MS = TimeUnit.DAYS.toMillis(365);
    /**
     * Returned when no sort is stored. It matches no case in getSortParams.
     */
    static final int NO_SORT = -1;

    private final SharedPreferences preferences;
    private final SearchLocationLocalStore locationStore = new SearchLocationLocalStore();
    private final Gson gson = new Gson();

    public SystemPreferencesImpl(Context context) {
        // getSharedPreferences returns the same object for the same name within a process, so all
        // instances share one set of values.
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The boxed type decides how a value is stored. Each key has to keep one type, since
     * SharedPreferences throws ClassCastException when getInt reads a key stored as a long.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Anything else is stored as JSON and can only be read back through read with a
            // matching class.
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    private <T> T read(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // Gson builds a new object on every read, so changes to a loaded object are lost unless it
        // is saved again.
        return json == null ? null : gson.fromJson(json, type);
    }

    private boolean flag(String key) {
        return preferences.getBoolean(key, false);
    }

    // Privacy terms

    @Override
    public boolean userHasAlreadyConsentedToPrivacyTerms() {
        return flag("privacy_terms_consent");
    }

    @Override
    public void setUserHasAlreadyConsentedToPrivacyTerms(boolean consented) {
        put("privacy_terms_consent", consented);
        // The time is stamped even when consent is withdrawn. It starts the year that
        // expiresLocalUserConsentIfNeeded counts.
        put("privacy_terms_consent_date", System.currentTimeMillis());
    }

    /** A consent given on this device alone lasts a year; a logged-in user's consent is kept by the server. */
    @Override
    public void expiresLocalUserConsentIfNeeded() {
        long given = preferences.getLong("privacy_terms_consent_date", 0);
        // Only without a stored token: for example, consent given 366 days ago is cleared and 364
        // days ago is kept. A missing date reads 0 and never expires.
        if (loadToken() == null && given > 0 && System.currentTimeMillis() - given > CONSENT_VALIDITY_MS) {
            // Null removes both keys, so the consent flag reads false again.
            put("privacy_terms_consent", null);
            put("privacy_terms_consent_date", null);
        }
    }

    @Override
    public boolean hasShowUpdateUserConsentToPrivacyTermsDialog() {
        return flag("privacy_terms_dialog_shown");
    }

    @Override
    public void setHasShowUpdateUserConsentToPrivacyTermsDialog(boolean value) {
        put("privacy_terms_dialog_shown", value);
    }

    // User and session

    @Override
    public void saveUser(User user) {
        put("user", user);
    }

    /** The saved user, or an anonymous one. */
    @Override
    public User loadUser() {
        User user = read("user", User.class);
        return user == null ? new User() : user;
    }

    @Override
    public String userAccountProvider() {
        return loadUser().getProvider();
    }

    @Override
    public void saveToken(AccountToken token) {
        put("account_token", token);
    }

    @Override
    public AccountToken loadToken() {
        return read("account_token", AccountToken.class);
    }

    @Override
    public void removeToken() {
        put("account_token", null);
    }

    @Override
    public boolean hasActiveAndroidToPaperMigrationTried() {
        // The key's presence, not its value, records that the migration was tried, so a stored
        // false counts too.
        return preferences.contains("user_migrated");
    }

    @Override
    public void setActiveAndroidToPaperMigration(boolean userMigrated) {
        put("user_migrated", userMigrated);
    }

    @Override
    public Boolean isUserMigrated() {
        // Same key as the tried check. It is true only after setUserAsMigrated or
        // setActiveAndroidToPaperMigration(true).
        return flag("user_migrated");
    }

    @Override
    public void setUserAsMigrated() {
        put("user_migrated", true);
    }

    // Onboarding and runs

    @Override
    public void setFinishedOnboarding() {
        put("onboarding_done", true);
    }

    @Override
    public boolean hasFinishedOnboarding() {
        return flag("onboarding_done");
    }

    @Override
    public void invalidateOnBoarding() {
        put("onboarding_done", false);
    }

    @Override
    public int getTimesOpened() {
        return preferences.getInt("times_opened", 0);
    }

    @Override
    public void incrementTimesOpened() {
        put("times_opened", getTimesOpened() + 1);
    }

    @Override
    public boolean isFirstRun() {
        // True while the open count is 0 or 1, that is, before the first increment and right after
        // it.
        return getTimesOpened() <= 1;
    }

    @Override
    public void setFirstVersionInstalled(int version) {
        // Written only once. Later calls leave the first value in place.
        if (!preferences.contains("first_version_installed")) {
            put("first_version_installed", version);
        }
    }

    /** The time of the first call, kept from then on. */
    @Override
    public long getFirstRunDate() {
        if (!preferences.contains("first_run_date")) {
            // apply makes the value readable at once, so the first call returns the time it has
            // just written.
            put("first_run_date", System.currentTimeMillis());
        }
        return preferences.getLong("first_run_date", 0);
    }

    @Override
    public void saveAndroidId(Context context) {
        put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @Override
    public String getWebId() {
        return preferences.getString("web_id", null);
    }

    @Override
    public void setWebId(String webId) {
        put("web_id", webId);
    }

    @Override
    public void setInstallSource(String source) {
        put("install_source", source);
    }

    @Override
    public String getInstallSource() {
        return preferences.getString("install_source", null);
    }

    // Instant app

    @Override
    public void saveInstantAppPdpLastProperty(Property property) {
        put("instant_app_pdp_property", property);
    }

    @Override
    public Property getInstantAppPdpProperty() {
        return read("instant_app_pdp_property", Property.class);
    }

    @Override
    public void clearInstantAppPdpLastProperty() {
        put("instant_app_pdp_property", null);
    }

    // Locations

    @Override
    public void saveLastLocation(List<SearchLocation> locations) {
        locationStore.write(locations);
    }

    /** The search's location is now this one alone (the list header and the filter screen read the last locations as the search's). */
    @Override
    public void saveLastLocation(SearchLocation searchLocation) {
        List<SearchLocation> locations = new ArrayList<>();
        locations.add(searchLocation);
        locationStore.write(locations);
    }

    @Override
    public void clearSearchLocations() {
        locationStore.clear();
    }

    @Override
    public List<SearchLocation> getLastSearchLocations() {
        List<SearchLocation> locations = locationStore.read();
        // An empty store reads as a new empty list rather than null.
        return locations == null ? new ArrayList<>() : locations;
    }

    @Override
    public void setSearchLocationsMigrated() {
        put("search_locations_migrated", true);
    }

    @Override
    public boolean isSearchLocationsMigrated() {
        return flag("search_locations_migrated");
    }

    // Filter and sort

    @Override
    public void saveCurrentFilter(PropertyFilter filter) {
        put("current_filter", filter);
    }

    /** The saved filter, or the default one: a sale search (its callers read the business unchecked and take any but rent as sale). */
    @Override
    public PropertyFilter loadCurrentFilter() {
        PropertyFilter filter = read("current_filter", PropertyFilter.class);
        if (filter == null) {
            filter = new PropertyFilter();
            filter.setBusinessId(PropertyFilter.BUSINESS_VENTA);
        }
        return filter;
    }

    /** The saved filter's values by field name, as text. */
    @Override
    public HashMap<String, String> loadCurrentFilterToMap() {
        HashMap<String, String> map = new HashMap<>();
        // Goes through Gson's tree, so keys are the JSON field names and null fields are left out
        // under default Gson. Nested objects or arrays become their JSON text: for example, a list
        // becomes "[1,2]".
        for (Map.Entry<String, com.google.gson.JsonElement> entry : gson.toJsonTree(loadCurrentFilter()).getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
        }
        return map;
    }

    @Override
    public boolean isFilterUsed() {
        return flag("filter_used");
    }

    @Override
    public void setFilterUsed() {
        put("filter_used", true);
    }

    @Override
    public void setSearchUsed() {
        put("search_used", true);
    }

    @Override
    public void setFiltersMigrated() {
        put("filters_migrated", true);
    }

    @Override
    public boolean isFiltersMigrated() {
        return flag("filters_migrated");
    }

    @Override
    public void savePropertySort(int sort) {
        put("property_sort", sort);
    }

    /** 1002 lowest price first, 1003 highest price first, 1008 most recent first, -1 none. */
    @Override
    public int getPropertySort() {
        return preferences.getInt("property_sort", NO_SORT);
    }

    @Override
    public void clearPropertySort() {
        put("property_sort", null);
    }

    /** The saved sort as the search's sort and order parameters; empty without a sort. */
    @Override
    public Map<String, String> getSortParams() {
        Map<String, String> params = new HashMap<>();
        // Any other stored value, including NO_SORT, gives an empty map.
        switch (getPropertySort()) {
            case 1002:
                params.put("sort", "pricingInfos.price");
                params.put("order", "ASC");
                break;
            case 1003:
                params.put("sort", "pricingInfos.price");
                params.put("order", "DESC");
                break;
            case 1008:
                params.put("sort", "createdAt");
                params.put("order", "DESC");
                break;
            default:
        }
        return params;
    }

    /** "key order", with the price sort limited to the given business, e.g. "pricingInfos.price ASC sortFilter:pricingInfos.businessType='SALE'". */
    @Override
    public String getSortParamsV2(BusinessType businessType, String key, String order) {
        String sort = key + " " + order;
        // The business filter is added only when there is a business type and the key starts with
        // pricingInfos. For example, ("createdAt", "DESC") stays "createdAt DESC".
        return businessType == null || !key.startsWith("pricingInfos")
                ? sort : sort + " sortFilter:pricingInfos.businessType='" + businessType.name() + "'";
    }

    // Leads

    @Override
    public void saveLead(Lead lead) {
        put("lead", lead);
    }

    /** The lead data the user typed last, or an empty lead (empty name and e-mail, which the callers' isValid() reads). */
    @Override
    public Lead loadLead() {
        Lead lead = read("lead", Lead.class);
        if (lead == null) {
            lead = new Lead();
            lead.setName("");
            lead.setEmail("");
        }
        return lead;
    }

    @Override
    public void clearSavedLead() {
        put("lead", null);
    }

    @Override
    public int getLeadCount() {
        return preferences.getInt("lead_count", 0);
    }

    @Override
    public void incrementLeadCount() {
        put("lead_count", getLeadCount() + 1);
    }

    @Override
    public boolean isFirstLead() {
        // Counts only leads recorded through incrementLeadCount.
        return getLeadCount() == 0;
    }

    @Override
    public int getPDPSeenCount() {
        return preferences.getInt("pdp_seen_count", 0);
    }

    @Override
    public void incrementPDPSeenCount() {
        put("pdp_seen_count", getPDPSeenCount() + 1);
    }

    @Override
    public void setShowAlertPendingFeedback(boolean show) {
        put("show_alert_pending_feedback", show);
    }

    @Override
    public boolean hasOneClickLeadScreenAlertSeen() {
        return flag("one_click_lead_alert_seen");
    }

    @Override
    public void setOneClickLeadScreenAlertSeen() {
        put("one_click_lead_alert_seen", true);
    }

    @Override
    public void setOneClickLeadScreenAlert(boolean shouldShowOneClickLeadScreenAlert) {
        // The stored flag is inverted: asking to show the alert marks it unseen, so
        // hasOneClickLeadScreenAlertSeen returns false.
        put("one_click_lead_alert_seen", !shouldShowOneClickLeadScreenAlert);
    }

    @Override
    public void setSimilarGameSendNotificationRead() {
        put("similar_game_notification_read", true);
    }

    @Override
    public boolean isSimilarGameSendNotificationRead() {
        return flag("similar_game_notification_read");
    }

    // NPS and badges

    @Override
    public boolean isNpsAvailable() {
        // Available until a true response is stored. setNpsResponded(false) makes it available
        // again.
        return !flag("nps_responded");
    }

    @Override
    public void setNpsResponded(boolean npsResponded) {
        put("nps_responded", npsResponded);
    }

    @Override
    public void setNpsResponded() {
        setNpsResponded(true);
    }

    @Override
    public boolean isShowPublicTransportBadge() {
        // Also inverted: the badge shows until setPublicTransportBadgeSeen stores true.
        return !flag("public_transport_badge_seen");
    }

    @Override
    public void setPublicTransportBadgeSeen() {
        put("public_transport_badge_seen", true);
    }
}
