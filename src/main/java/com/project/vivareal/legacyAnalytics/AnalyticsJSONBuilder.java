/*
 * Builds the org.json payloads attached to legacy analytics events, one method per event shape.
 * Many builders start from buildBaseEvent, which adds an optional header, a "logged" yes/no flag
 * read from the injected UserController and an optional screenSource; the others start from an
 * empty JSONObject and hold only their own keys. buildUserEvent and buildPropertyDetailFull add
 * more keys on top of that base, and buildPropertySwipe builds on buildPropertyDetailFull. Each
 * call returns a new object, and a later put on a key replaces the earlier value.
 */
package com.project.vivareal.legacyAnalytics;

import android.text.TextUtils;

import com.project.vivareal.core.common.SystemLog;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.core.enums.PlaceTypeEnum;
import com.project.vivareal.pojos.AgentRating;
import com.project.vivareal.pojos.CharacteristicsModel;
import com.project.vivareal.pojos.ChatAnswerProperties;
import com.project.vivareal.pojos.ChatOpenProperties;
import com.project.vivareal.pojos.ChatStartProperties;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyFilter;
import com.project.vivareal.pojos.User;
import com.project.vivareal.pojos.UserPOI;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public class AnalyticsJSONBuilder {

    /**
     * Resolved from Koin on the first getValue call, made in buildBaseEvent, buildUserEvent and
     * buildPropertyDetailFull, so Koin must be started before any of those builders runs.
     */
    public Lazy<UserController> userController = KoinJavaComponent.inject(UserController.class);

    public JSONObject buildMaxPrice(String maxPrice) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("maxPrice", maxPrice);
        return object;
    }

    public JSONObject buildRoomCounts(int bedrooms, int bathrooms, int garages) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("bedrooms", bedrooms);
        object.put("bathrooms", bathrooms);
        object.put("parkingSpots", garages);
        return object;
    }

    public JSONObject buildChoice(String choice) throws JSONException {
        JSONObject object = new JSONObject();
        // A null choice yields an empty object rather than a "choice" key.
        if (choice != null) {
            object.put("choice", choice);
        }
        return object;
    }

    public JSONObject buildListingsCount(int listingsCount) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("listingsCount", listingsCount);
        return object;
    }

    public JSONObject buildDefaultContactInfo(boolean hasContactInfo) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("defaultContactInfo", hasContactInfo);
        return object;
    }

    public JSONObject buildShowAddress(boolean isShow) throws JSONException {
        // The flag is stored as the string "true" or "false", not as a JSON boolean as
        // buildDefaultContactInfo does.
        String yesOrNo = isShow ? "true" : "false";
        JSONObject object = new JSONObject();
        object.put("showAddress", yesOrNo);
        return object;
    }

    public JSONObject buildListPage(int pageNumber) throws JSONException {
        JSONObject object = buildBaseEvent("listScreen", null);
        // The page number is sent as a string, so page 3 becomes "3".
        object.put("page", "" + pageNumber);
        return object;
    }

    public JSONObject buildFromMap(Map<String, String> params) throws JSONException {
        JSONObject obj = new JSONObject();

        // A null map gives an empty object; a null value in the map leaves its key out, since
        // org.json's put with a null value removes the mapping.
        if (params != null) {
            Set<String> keys = params.keySet();

            for (String key : keys) {
                obj.put(key, params.get(key));
            }
        }

        return obj;
    }

    public JSONObject buildPoi(UserPOI poi) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("name", poi.getName());
        obj.put("address", poi.getAddress());
        obj.put("latitude", poi.getLatitude());
        obj.put("longitude", poi.getLongitude());
        // place_type holds the place-type value as returned, while placeType below holds only its
        // types field.
        obj.put("place_type", poi.getPlaceType());
        obj.put("placeName", poi.getPlaceName());

        // Checked first because reading types from a null place type would throw a
        // NullPointerException.
        if (poi.getPlaceType() != null) {
            obj.put("placeType", poi.getPlaceType().types);
        }

        return obj;
    }

    public JSONObject buildScreenSource(String source) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("screenSource", source);
        return obj;
    }

    public JSONObject buildPropertyEvent(Property property, User user, String header, final String screenSource) throws JSONException {
        // Header and screenSource go through buildBaseEvent, so an empty or null screenSource is
        // left out.
        JSONObject obj = buildBaseEvent(header, screenSource);
        obj.put("propertyId", property.getPropertyId());
        return obj;
    }

    public JSONObject buildScreenButtonSource(final String screenSource, final String buttonSource) throws JSONException {
        JSONObject obj = new JSONObject();
        // Both values are put as given; a null one leaves its key out of the object.
        obj.put("screenSource", screenSource);
        obj.put("buttonSource", buttonSource);
        return obj;
    }

    public JSONObject buildSourcesPair(final String screenSource, final String buttonSource) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("screenSource", screenSource);
        obj.put("buttonSource", buttonSource);
        return obj;
    }

    public JSONObject buildButtonClickSources(final String screenSource, final String buttonSource) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("screenSource", screenSource);
        obj.put("buttonSource", buttonSource);
        return obj;
    }

    public JSONObject buildCommentReport(final String propertyId,
                                         final String advertiserId,
                                         final boolean hasComment,
                                         final String comment,
                                         final String issue) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("property_id", propertyId);
        obj.put("advertiser_id", advertiserId);
        obj.put("has_comment", hasComment);
        obj.put("comment", comment);
        obj.put("issue", issue);
        return obj;
    }

    public JSONObject buildSettings(User user) throws JSONException {
        JSONObject obj = buildBaseEvent("settings", null);
        obj.put("name", user.getName());
        // Location and phone are added only when non-null and non-empty, so a user without them
        // sends neither key.
        if (user.getUserLocation() != null && !user.getUserLocation().equals("")) {
            obj.put("location", user.getUserLocation());
        }
        if (user.getPhoneNumber() != null && !user.getPhoneNumber().equals("")) {
            obj.put("phone", user.getPhoneNumber());
        }
        // isFemale false always reports "male"; there is no third value.
        String gender = user.isFemale() ? "female" : "male";
        obj.put("sex", gender);
        return obj;
    }

    /**
     * Mutates and returns the same object; a null lead or any failure while reading or putting the
     * opt-in is swallowed, so obj comes back without "optin" instead of throwing.
     */
    public final JSONObject addLeadOptIn(JSONObject obj, Lead lead) {
        try {
            obj.put("optin", lead.isMoreInfoOptIn());
        } catch (Exception ex) {
            // do nothing
        }
        return obj;
    }

    public JSONObject buildSimilarListingsOption(boolean option, final String abVariation) throws JSONException {
        JSONObject obj = buildBaseEvent("similarListings", null);
        // The boolean is sent as "yes" or "no".
        obj.put("option", option ? "yes" : "no");
        obj.put("abVariation", abVariation);
        return obj;
    }

    public JSONObject buildPropertyMapScreen(Property property) throws JSONException {
        // Uses the literal header "unknown" with mapScreen as the screen source.
        JSONObject obj = buildBaseEvent("unknown", "mapScreen");
        obj.put("propertyId", property.getPropertyId());
        obj.put("propertyType", property.getPropertyTypeName());
        return obj;
    }

    public JSONObject buildChosenMode(String choosenMode) throws JSONException {
        JSONObject obj = buildBaseEvent("unknown", null);
        obj.put("choosenMode", choosenMode);
        return obj;
    }

    public JSONObject buildSimilarListingsAction(boolean isCancel) throws JSONException {
        JSONObject obj = buildBaseEvent("similarListings", "similarListings");
        String type = isCancel ? "cancel" : "send";
        obj.put("type", type);
        return obj;
    }

    public JSONObject buildPropertySwipe(Property property, String borda, int countPhoto, String source, String type,
                                         boolean lastProperty, SystemPreferences systemPreferences, String leadId) throws JSONException {
        // Reuses the full property detail payload with no source, an empty button name, an empty
        // choice and isVisit false, then adds the swipe fields; lastProperty is put again with the
        // same value.
        JSONObject obj = buildPropertyDetailFull(property, null, borda, type, "", lastProperty, "", systemPreferences, false, leadId);
        obj.put("numberofPhotosSwipedandViewed", countPhoto);
        obj.put("source", source);
        obj.put("lastProperty", lastProperty);
        return obj;
    }

    public JSONObject buildTypeEvent(String type) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        return obj;
    }

    public JSONObject buildFilterScreen(PropertyFilter filter, String sourceScreen, String sourceButton, Map<String, String> order, int countLocation)
            throws JSONException {
        JSONObject json = buildBaseEvent("filterScreen", null);
        // Only the exact id "VENTA" maps to "Venda"; any other id, including an unexpected one, is
        // reported as "Aluguel", and a null business id throws a NullPointerException.
        String commercialType = filter.getBusinessId().equals("VENTA") ? "Venda" : "Aluguel";
        json.put("businessType", commercialType);
        json.put("lancamento", filter.isDevelopmentUnit());
        json.put("propertyType", filter.getUnityTypeIds());
        json.put("minPrice", filter.getInitialPrice());
        json.put("maxPrice", filter.getFinalPrice());
        json.put("minArea", filter.getInitialArea());
        json.put("maxArea", filter.getFinalArea());
        json.put("bathrooms", filter.getBathrooms());
        json.put("bedrooms", filter.getRooms());
        json.put("garages", filter.getGarages());
        json.put("screenSource", sourceScreen);
        json.put("buttonSource", sourceButton);
        // order must be non-null; a missing orderBy or orderType gives null, which leaves that key
        // out.
        json.put("orderBy", order.get("orderBy"));
        json.put("orderType", order.get("orderType"));
        json.put("saveSearch", filter.isAutoSaveSearch());
        json.put("numberOfLocations", countLocation);

        ArrayList<CharacteristicsModel> listCharacteristics = filter.getCharacteristicsModels(null);
        JSONArray amenities = new JSONArray();
        // Each selected characteristic is sent twice: as its own top-level key (its value set to
        // true) and by name inside the amenities array; unselected ones add nothing.
        for (CharacteristicsModel modelCharacteristics : listCharacteristics) {
            if (modelCharacteristics.isSelected()) {
                json.put(modelCharacteristics.getValue(), true);
                amenities.put(modelCharacteristics.getName());
            }
        }

        // Plain amenity strings from the filter are appended after the selected characteristic
        // names, so the array may hold both kinds.
        for (String amenityModel : filter.getAmenities()) {
            amenities.put(amenityModel);
        }

        // putOpt only skips null, and the array is never null, so "amenities" is present even when
        // empty.
        json.putOpt("amenities", amenities);

        return json;
    }

    public JSONObject buildFilterScreenSources(final String screenSource, final String buttonSource) throws JSONException {
        JSONObject json = buildBaseEvent("filterScreen", null);
        json.put("screenSource", screenSource);
        json.put("buttonSource", buttonSource);
        return json;
    }

    public JSONObject buildMapScreenProperty(Property property) throws JSONException {
        JSONObject json = buildBaseEvent("mapScreen", null);
        json.put("propertyId", property.getPropertyId());
        json.put("propertyType", property.getPropertyTypeName());
        json.put("numberOfPhotos", property.getNumImages());

        // The description size is the legend's length, or 0 for a null or empty legend; a legend
        // of "Casa" gives 4.
        Integer descriptionSize = (property.getLegend() != null && property.getLegend().length() > 0) ?
                property.getLegend().length() : 0;
        json.put("sizeOfDescription", descriptionSize);

        // Only the exact listing type "DEVELOPMENT" becomes "newDevelopment"; null or any other
        // value becomes "used", and putting the constant first avoids a NullPointerException on
        // null.
        String listingCategory = "DEVELOPMENT".equals(property.getListingType()) ? "newDevelopment" : "used";
        json.put("listingCategory", listingCategory);
        json.put("businessType", property.getBusinessId());
        return json;
    }

    public JSONObject buildAccountScreen(String screenSource) throws JSONException {
        return buildBaseEvent("accountScreen", screenSource);
    }

    public JSONObject buildSideMenu() throws JSONException {
        JSONObject json = buildBaseEvent("sideMenu", null);
        return json;
    }

    public JSONObject buildAdvertiseClicked(final String screenSource) throws JSONException {
        JSONObject json = buildBaseEvent("advertise_clicked", screenSource);
        return json;
    }

    public JSONObject buildMapScreenDetail(Property property) throws JSONException {
        JSONObject json = buildBaseEvent("mapScreen", null);
        json.put("propertyId", property.getPropertyId());
        json.put("propertyType", property.getPropertyTypeName());
        json.put("numberOfPhotos", property.getNumImages());

        Integer descriptionSize = (property.getLegend() != null && property.getLegend().length() > 0) ?
                property.getLegend().length() : 0;
        json.put("sizeOfDescription", descriptionSize);

        return json;
    }

    public JSONObject buildAgentRating(AgentRating agentRating, String publisherId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("score", agentRating.getRating());
        // TextUtils.isEmpty treats null as empty, so "report" appears only when a reason text was
        // given.
        if (!TextUtils.isEmpty(agentRating.getReasonDescription())) {
            json.put("report", agentRating.getReasonDescription());
        }
        json.put("publisherId", publisherId);
        return json;
    }

    public JSONObject buildSearchScreen(String screenSource) throws JSONException {
        JSONObject json = buildBaseEvent("searchScreen", screenSource);
        return json;
    }

    public JSONObject buildOptionSource(int option, String sourceScreen) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("source", sourceScreen);
        // Only 1 and 2 are reported; any other value, such as 0, leaves "option" out while
        // "source" is always put.
        if (option == 1 || option == 2) {
            obj.put("option", option);
        }
        return obj;
    }

    public JSONObject buildPropertyDetailScreen(Property property) throws JSONException {
        JSONObject obj = buildBaseEvent("propertyDetailScreen", null);
        obj.put("propertyId", property.getPropertyId());
        obj.put("numberOfPhotos", property.getNumImages());

        Integer descriptionSize = (property.getLegend() != null && property.getLegend().length() > 0) ?
                property.getLegend().length() : 0;
        obj.put("sizeOfDescription", descriptionSize);
        return obj;
    }

    public JSONObject buildChatAnswer(ChatAnswerProperties chatAnswerProperties) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("listing_id", chatAnswerProperties.getListingId());
        obj.put("advertiser_id", chatAnswerProperties.getPublisherId());

        // A null position leaves the key out; otherwise the local copy is incremented, so a stored
        // 0 is sent as 1 and the properties object is not changed.
        if (chatAnswerProperties.getPosition() != null) {
            int position = chatAnswerProperties.getPosition();
            obj.put("messages_list_position", ++position);
        }

        obj.put("unread_messages_count", chatAnswerProperties.getUnreadMessages());
        // The subject must be non-null, or getDisplay throws a NullPointerException.
        obj.put("subject", chatAnswerProperties.getSubject().getDisplay());
        obj.put("answer_message", chatAnswerProperties.getMessage());
        obj.put("answer_timestamp", chatAnswerProperties.getTime());
        obj.put("last_message_timestamp", chatAnswerProperties.getLastTime());

        return obj;
    }

    public JSONObject buildScreenType(String screen, String type) throws JSONException {
        JSONObject obj = null;
        obj = buildBaseEvent(screen, null);
        obj.put("type", type);
        return obj;
    }

    public JSONObject buildChatOpen(ChatOpenProperties chatOpenProperties) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("listing_id", chatOpenProperties.getListingId());
        obj.put("advertiser_id", chatOpenProperties.getPublisherId());

        if (chatOpenProperties.getPosition() != null) {
            int position = chatOpenProperties.getPosition();
            obj.put("messages_list_position", ++position);
        }

        obj.put("unread_messages_count", chatOpenProperties.getUnreadMessages());
        // Same position and subject rules as buildChatAnswer, without the message and timestamp
        // fields.
        obj.put("subject", chatOpenProperties.getSubject().getDisplay());
        return obj;
    }

    public JSONObject buildLeadAnimation() throws JSONException {
        return buildBaseEvent("leadAnimation", "leadAnimation");
    }

    public JSONObject buildChatStart(ChatStartProperties chatStartProperties) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("action", chatStartProperties.getAction());
        obj.put("message", chatStartProperties.getMessage());
        return obj;
    }

    public JSONObject buildSignUpScreen(User user, String screenSource) throws JSONException {
        return buildUserEvent(user, "signUpScreen", screenSource);
    }

    public JSONObject buildCategoryProperty(PlaceTypeEnum placeType, Property property) throws JSONException {
        JSONObject obj = new JSONObject();
        // The enum value itself is put, not a string; the caller must pass a non-null property.
        obj.put("category", placeType);
        obj.put("propertyId", property.getPropertyId());
        return obj;
    }

    public JSONObject buildSideMenuView() throws JSONException {
        JSONObject obj = buildBaseEvent("sideMenu", null);
        return obj;
    }

    public JSONObject buildPoiProperty(UserPOI poi, String source, Property property) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("name", poi.getName());
        obj.put("address", poi.getAddress());
        obj.put("latitude", poi.getLatitude());
        obj.put("longitude", poi.getLongitude());
        obj.put("place_type", poi.getPlaceType());
        obj.put("placeName", poi.getPlaceName());
        obj.put("propertyId", property.getPropertyId());
        obj.put("source", source);
        return obj;
    }

    public JSONObject buildUnitsCount(Property property, int unitsCount) throws JSONException {
        JSONObject obj = buildBaseEvent("propertyDetailScreen", null);
        obj.put("propertyId", property.getPropertyId());
        obj.put("numberOfUnits", unitsCount);
        return obj;
    }

    public JSONObject buildWhere(String source) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("where", source);
        return obj;
    }

    public JSONObject buildPropertyDetail(Property property) throws JSONException {
        JSONObject json = buildBaseEvent("propertyDetailScreen", null);
        json.put("propertyId", property.getPropertyId());
        json.put("numberOfPhotos", property.getNumImages());
        Integer descriptionSize = (property.getLegend() != null && property.getLegend().length() > 0) ?
                property.getLegend().length() : 0;
        json.put("sizeOfDescription", descriptionSize);
        return json;
    }

    /**
     * Shared base for most events. Header and screenSource are each added only when non-empty, and
     * "logged" is always present as "yes" or "no". For example, ("sideMenu", null) for a
     * signed-out user gives {"header":"sideMenu","logged":"no"}.
     */
    public final JSONObject buildBaseEvent(String header, String screenSource) throws JSONException {
        JSONObject json = new JSONObject();

        if (!TextUtils.isEmpty(header)) {
            json.put("header", header);
        }

        String loggedYesOrNo;
        UserController userMarket = this.userController.getValue();
        if (userMarket.isUserLogged()) {
            loggedYesOrNo = "yes";
        } else {
            loggedYesOrNo = "no";
        }
        json.put("logged", loggedYesOrNo);

        if (screenSource != null && !screenSource.equals("")) {
            json.put("screenSource", screenSource);
        }
        return json;
    }

    public JSONObject buildSideMenuOpen() throws JSONException {
        JSONObject json = buildBaseEvent("sideMenu", null);
        return json;
    }

    /**
     * Adds "medium" to the base event: "fb" only when the provider is exactly "FACEBOOK", "email"
     * for any other provider.
     */
    public final JSONObject buildUserEvent(final User user, String header, String screenSource) throws JSONException {
        JSONObject json = buildBaseEvent(header, screenSource);

        String loggedYesOrNo;
        UserController userMarket = this.userController.getValue();
        if (userMarket.isUserLogged()) {
            loggedYesOrNo = "yes";
        } else {
            loggedYesOrNo = "no";
        }
        json.put("logged", loggedYesOrNo);

        // The handler catches only JSONException, so user and its provider must be non-null: a
        // NullPointerException here reaches the caller.
        try {
            if (user.getProvider().equals("FACEBOOK")) {
                json.put("medium", "fb");
            } else {
                json.put("medium", "email");
            }
        } catch (JSONException e) {
            SystemLog.showLog(AnalyticsJSONBuilder.class.getName(), e.getMessage());
        }

        return json;
    }

    public JSONObject buildCampaignEvent(String campaign, String source, String destination, String channel, String tag, int numberOfOpens,
                                         Map<String, String> tags)
            throws JSONException {
        // Empty header and screen source make buildBaseEvent add only "logged", so each other key
        // comes from the arguments below.
        JSONObject json = buildBaseEvent("", "");

        if (source != null) {
            json.put("source", source);
        }
        if (campaign != null) {
            json.put("campaign", campaign);
        }
        if (destination != null) {
            json.put("destination", destination);
        }
        if (channel != null) {
            json.put("channel", channel);
        }
        if (tag != null) {
            json.put("tag", tag);
        }
        // "nth" is always present, even when zero.
        json.put("nth", numberOfOpens);
        // Tags are put last, so a tag named like an earlier key, for example "source", replaces
        // that value.
        if (tags != null) {
            Set<String> keys = tags.keySet();
            for (String key : keys) {
                json.put(key, tags.get(key));
            }
        }
        return json;
    }

    public JSONObject buildCount(int count) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("count", count);
        return json;
    }

    public JSONObject buildPropertyDetailFull(Property property, String source, String borda, String type, String previousScreenButtonName, boolean lastProperty,
                                              String vivaWhy, SystemPreferences systemPreferences, boolean isVisit, String leadId) throws JSONException {
        JSONObject json = buildBaseEvent("propertyDetailScreen", null);

        // The property id is added only when non-null and non-empty, and source is sent as
        // screenSource only when non-empty.
        if (property.getPropertyId() != null && property.getPropertyId().length() > 0) {
            json.put("propertyId", property.getPropertyId());
        }

        if (!TextUtils.isEmpty(source)) {
            json.put("screenSource", source);
        }

        json.put("numberOfPhotos", property.getNumImages());
        json.put("lancamento", property.isDevelopmentUnit());
        json.put("publisherId", property.getAccount());
        String listingCategory = "DEVELOPMENT".equals(property.getListingType()) ? "newDevelopment" : "used";
        json.put("listingCategory", listingCategory);
        json.put("businessType", property.getBusinessId());
        // type, choice and leadid are put as given, so a null value leaves that key out;
        // phoneNumber is always false, and systemPreferences must be non-null for isFirstLead.
        json.put("type", type);
        json.put("firstLead", systemPreferences.isFirstLead());
        json.put("lastProperty", lastProperty);
        json.put("phoneNumber", false);
        json.put("choice", vivaWhy);
        json.put("visit", isVisit);
        json.put("leadid", leadId);

        if (previousScreenButtonName != null && !previousScreenButtonName.isEmpty()) {
            json.put("buttonSource", previousScreenButtonName);
        }

        // The opt-in is skipped only when borda is non-empty and the current user exists with an
        // email; in every other case the stored lead is loaded and its opt-in added, with a
        // missing lead ignored by addLeadOptIn.
        if (borda != null && !borda.equals("")) {
            User user = userController.getValue().getUser();

            if (user != null && user.getEmail() != null) {
                //DO NOTHING
            } else {
                Lead lead = systemPreferences.loadLead();
                addLeadOptIn(json, lead);
            }
        } else {
            Lead lead = systemPreferences.loadLead();
            addLeadOptIn(json, lead);
        }

        return json;
    }

    public JSONObject buildPoiPlaceType(UserPOI poi) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("name", poi.getName());
        obj.put("address", poi.getAddress());
        obj.put("latitude", poi.getLatitude());
        obj.put("longitude", poi.getLongitude());
        obj.put("place_type", poi.getPlaceType());
        obj.put("placeName", poi.getPlaceName());

        if (poi.getPlaceType() != null) {
            // Unlike buildPoi, "placeType" here holds the whole place-type value, the same one
            // already put under "place_type".
            obj.put("placeType", poi.getPlaceType());
        }

        return obj;
    }

    public JSONObject buildMediumEvent(String header, String screenSource, Property property, String medium) throws JSONException {
        JSONObject obj = buildBaseEvent(header, screenSource);

        // Medium is optional; a null one leaves the key out while the property fields are always
        // added.
        if (medium != null) {
            obj.put("medium", medium);
        }

        obj.put("propertyId", property.getPropertyId());
        obj.put("numberOfPhotos", property.getNumImages());

        Integer descriptionSize = (property.getLegend() != null && property.getLegend().length() > 0) ?
                property.getLegend().length() : 0;
        obj.put("sizeOfDescription", descriptionSize);

        return obj;
    }

    public JSONObject buildSourceButton(final String source, final String button) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("source", source);
        obj.put("buttonSource", button);
        return obj;
    }

    public JSONObject buildLoginScreen() throws JSONException {
        return buildBaseEvent("loginScreen", null);
    }

    public JSONObject buildLoginChanged(boolean isLogged) throws JSONException {
        JSONObject obj = buildBaseEvent("loginScreen", null);
        obj.put("changed", isLogged);
        return obj;
    }

    public JSONObject buildClickAccepted(final User user) throws JSONException {
        return buildUserEvent(user, "clickAccepted", "forceUpdate");
    }

    public JSONObject buildReason(final String reason) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("reason", reason);
        return obj;
    }

    public JSONObject buildClickDeclined(final User user) throws JSONException {
        return buildUserEvent(user, "clickDeclined", "forceUpdate");
    }

    public JSONObject buildFilterButton(String screenSource, String buttonSource) throws JSONException {
        JSONObject json = buildBaseEvent("filterScreen", screenSource);
        json.put("buttonSource", buttonSource);
        return json;
    }

    public JSONObject buildVisitEvent(final User user) throws JSONException {
        return buildUserEvent(user, "visit", "forceUpdate");
    }

    public JSONObject buildTypeOnly(String type) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        return json;
    }

    public JSONObject buildManageAdvertises(String payload) throws JSONException {
        JSONObject json = buildBaseEvent("manage_advertises_clicked", payload);
        return json;
    }

    public JSONObject buildLoanCalculation(String source,
                                           String adId,
                                           int salePrice,
                                           int entry,
                                           int monthlyCost,
                                           int lastMonthlyCost,
                                           float interestRate,
                                           int period)
            throws JSONException {
        JSONObject json = new JSONObject();
        json.put("listing_id", adId);
        json.put("action", "CALCULATE");
        json.put("screen", source);

        json.put("sale_price", salePrice);
        json.put("down_payment", entry);
        json.put("annual_interest_rates", interestRate);
        json.put("loan_term", period);
        json.put("first_month_payments", monthlyCost);
        json.put("last_month_payments", lastMonthlyCost);
        // Household income is derived as the first monthly payment divided by 0.3, using float
        // division: a payment of 900 gives 3000.0.
        json.put("gross_monthly_household_incomes", monthlyCost / .3f);
        // The borrower fields are always sent as empty strings.
        json.put("borrower_name", "");
        json.put("borrower_id", "");
        json.put("borrower_email", "");

        json.put("borrower_phone", "");

        return json;
    }

    public JSONObject buildRatingLead(int rating,
                                      boolean lead,
                                      String userInput)
            throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("rating", rating);
        obj.put("lead", lead);
        // The comment is added only when the input is non-null and non-empty; rating and lead are
        // always present.
        if (!TextUtils.isEmpty(userInput)) {
            obj.put("comment", userInput);
        }

        return obj;
    }

    public JSONObject buildDayEvent(String day, String source, String screenName) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("day", day);
        jsonObject.put("screenSource", source);
        jsonObject.put("buttonSource", screenName);
        return jsonObject;
    }

    public JSONObject buildScheduleVisit(String day, String hour, Lead lead, String message, String source, String screenName) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("day", day);
        jsonObject.put("hour", hour);
        // lead must be non-null, since its name and phone are read directly.
        jsonObject.put("name", lead.getName());
        jsonObject.put("phone", lead.getPhoneNumber());
        jsonObject.put("message", message);
        jsonObject.put("screenSource", source);
        jsonObject.put("buttonSource", screenName);
        return jsonObject;
    }

    public JSONObject buildChoiceCount(String choice, int filteredListings) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("choice", choice);
        jsonObject.put("listingsCount", filteredListings);
        return jsonObject;
    }

    public JSONObject buildOnboarding(String interest, String range, String placeName) throws JSONException {
        JSONObject jsonObject = buildBaseEvent("onboarding", null);
        jsonObject.put("businessChoice", interest);
        jsonObject.put("priceValues", range);
        jsonObject.put("locationChoice", placeName);
        return jsonObject;
    }
}
