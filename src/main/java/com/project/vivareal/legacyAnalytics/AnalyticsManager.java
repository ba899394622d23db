/*
 * Every public event method passes an event name and a deferred property builder to track. track
 * merges the shared traits with the built properties, converts the JSON into plain maps and lists,
 * and hands the result to the analytics facade as one LegacyEvent. The collaborators are injected
 * lazily, so each is looked up on the first event that needs it rather than at construction. Two
 * pieces of state outlive a call: the trait map, which starts with the instant-app flag, and the
 * impression buffer, which fills through addPropertyEEImpression until sendPropertyEEImpressions
 * flushes it. The click-stream manager is created only when the first chat event arrives.
 */
package com.project.vivareal.legacyAnalytics;

import android.content.Context;
import android.text.TextUtils;

import com.project.vivareal.analytics.Analytics;
import com.project.vivareal.core.analytics.enums.ScreenOption;
import com.project.vivareal.core.common.AnalyticsEvents;
import com.project.vivareal.core.common.CuidVendingMachine;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.PushMarketingTool;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.enums.PlaceTypeEnum;
import com.project.vivareal.legacyAnalytics.clickstream.ClickstreamManager;
import com.project.vivareal.pojos.AgentRating;
import com.project.vivareal.pojos.ChatAnswerProperties;
import com.project.vivareal.pojos.ChatOpenProperties;
import com.project.vivareal.pojos.ChatStartProperties;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyCount;
import com.project.vivareal.pojos.PropertyFilter;
import com.project.vivareal.pojos.User;
import com.project.vivareal.pojos.UserPOI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;

/**
 * The legacy analytics: each call becomes an event named from AnalyticsEvents with the properties
 * that AnalyticsJSONBuilder builds, and goes out through the analytics facade. Chat events also go
 * to the click-stream collections, and the push-marketing tool hears the events it follows.
 */
public class AnalyticsManager implements IAnalyticsManager {

    /** Builds an event's properties; null when it has none. */
    private interface Properties {
        /**
         * Lets each caller pass its property building as a lambda, so a JSONException thrown while
         * building is caught once inside track rather than at every call site.
         */
        JSONObject build() throws JSONException;
    }

    /**
     * Used to build the click-stream manager, and as the fallback for getCuid when the caller
     * passes no context.
     */
    public final Context context;
    public final AnalyticsJSONBuilder builder = new AnalyticsJSONBuilder();
    /**
     * Each Lazy resolves its Koin binding on the first getValue, so these types must be bound by
     * the first event that uses them, not when the manager is constructed.
     */
    public final Lazy<Analytics> analytics = KoinJavaComponent.inject(Analytics.class);
    public final Lazy<PushMarketingTool> pushMarketingTool = KoinJavaComponent.inject(PushMarketingTool.class);
    public final Lazy<SystemPreferences> systemPreferences = KoinJavaComponent.inject(SystemPreferences.class);
    /** Traits sent with every event. */
    public final Map<String, Object> globalTraits = new HashMap<>();
    /**
     * Buffered impression objects, each holding propertyId, position and list keys; emptied by
     * sendPropertyEEImpressions.
     */
    public final List<JSONObject> impressions = new ArrayList<>();
    /**
     * Null until the first chat event; see clickstream().
     */
    private ClickstreamManager clickstreamManager;

    public AnalyticsManager(Context context, boolean isInstantApp) {
        this.context = context;
        // instantApp is the only trait ever added, and it goes out with each event until
        // removeGlobalTraits drops it.
        globalTraits.put("instantApp", isInstantApp);
    }

    public static IAnalyticsManager getInstance() {
        // Returns whatever Koin has bound to IAnalyticsManager, so static call sites such as the
        // rate-app dialog reach the same bound instance as injected ones.
        return KoinJavaComponent.get(IAnalyticsManager.class);
    }

    private void track(String name, Properties properties) {
        try {
            // The copy starts from the traits, so an event property with the same key as a trait,
            // instantApp for example, replaces it in what is sent, while the shared trait map
            // itself stays unchanged.
            Map<String, Object> map = new LinkedHashMap<>(globalTraits);
            // The builder runs only here, inside the try, so a JSONException it throws is caught
            // below. A null builder, or a builder that returns null, sends the traits alone.
            JSONObject json = properties == null ? null : properties.build();
            if (json != null) {
                // toMap turns nested JSON into maps and lists, so the facade never receives
                // org.json types.
                map.putAll(toMap(json));
            }
            analytics.getValue().sendEvent(new LegacyEvent(name, map), null);
            // The push-marketing tool gets only the event name, only for names in the
            // AnalyticsEvents list, and only after the facade call has returned.
            if (AnalyticsEvents.getPushMarketingToolEvents().contains(name)) {
                pushMarketingTool.getValue().trackEvent(name);
            }
        } catch (JSONException e) {
            // On a JSONException nothing reaches either the facade or the push-marketing tool.
            // Other exceptions are not caught here and reach the caller.
            ErrorHandler.INSTANCE.recordException(e);
        }
    }

    /**
     * Keys keep the JSONObject's iteration order, and each value goes through toValue, so nested
     * objects are converted at every depth.
     */
    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    /**
     * Recurses through objects and arrays: {"a":[1,{"b":null}]} becomes a map whose a holds the
     * list [1, map with b → null].
     */
    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toValue(((JSONArray) value).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null. Strings, numbers and booleans pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    private ClickstreamManager clickstream() {
        // Built on the first chat event with the manager's own context, then reused for the
        // manager's lifetime.
        if (clickstreamManager == null) {
            clickstreamManager = new ClickstreamManager(context);
        }
        return clickstreamManager;
    }

    private static String day(Calendar date) {
        // Formats in Locale.US as year-month-day with zero-padded month and day, in the
        // formatter's default time zone rather than the Calendar's own. A null date gives null,
        // which the scheduling builders receive as is.
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
    }

    private void tabClicked(String tab) {
        // All five tab methods share the name Tab Clicked, and only the type property tells the
        // tabs apart.
        track("Tab Clicked", () -> builder.buildTypeOnly(tab));
    }

    // The facade keeps no session: there is nothing to start or stop.
    @Override public void start() { }
    @Override public void stop() { }

    /**
     * Nothing in this class adds a trait after construction, so removing one is permanent for this
     * instance.
     */
    @Override public void removeGlobalTraits(String key) { globalTraits.remove(key); }
    @Override public void setUserId(String id) { analytics.getValue().setUserId(id); }
    /**
     * A null context falls back to the one given at construction.
     */
    @Override public String getCuid(Context context) { return new CuidVendingMachine(context != null ? context : this.context).getCurrentCuid(); }

    @Override public void oneClickLeadAlertAccepted(boolean defaultContact) { track(AnalyticsEvents.ONE_CLICK_LEAD_ALERT_ACCEPTED, () -> builder.buildDefaultContactInfo(defaultContact)); }
    @Override public void sendABTestEvent(Context context) { track("AB Test", () -> new JSONObject().put("experiments", new JSONArray(ApptimizeUtil.runningExperiments()))); }
    @Override public void userCreatesAccount(User user, String screenSource) { track(AnalyticsEvents.CREATES_ACCOUNT, () -> builder.buildSignUpScreen(user, screenSource)); }
    @Override public void openPropertyLocationMap(boolean showAddress) { track(AnalyticsEvents.OPEN_PROPERTY_LOCATION_MAP, () -> builder.buildShowAddress(showAddress)); }
    /**
     * The event name is the caller's eventType, not a constant, so it reaches the push-marketing
     * tool only if it appears in that tool's list.
     */
    @Override public void sendInAppMessaging(String eventType, Map<String, String> properties) { track(eventType, () -> builder.buildFromMap(properties)); }
    @Override public void saveUserInfo(String screenSource) { track(AnalyticsEvents.SAVE_USER_INFO, () -> builder.buildScreenSource(screenSource)); }
    @Override public void clicksFavorite(Property property, User user, String screenCategory, String screenSource) { track(AnalyticsEvents.CLICKS_FAVORITE_BUTTON, () -> builder.buildPropertyEvent(property, user, screenCategory, screenSource)); }
    @Override public void openNotification() { track("Open Notification", null); }
    @Override public void pushReceived(Map<String, String> params) { track(AnalyticsEvents.PUSH_RECEIVED, () -> builder.buildFromMap(params)); }
    /**
     * Sends a single campaign key through the same map path as pushReceived.
     */
    @Override public void hiddenNotification(String campaign) { track(AnalyticsEvents.HIDDEN_NOTIFICATION, () -> builder.buildFromMap(Collections.singletonMap("campaign", campaign))); }
    @Override public void similarListingDialog(boolean direct, String abVariation, String screen) { track(AnalyticsEvents.SIMILAR_LISTING_DIALOGUE, () -> builder.buildSimilarListingsOption(direct, abVariation)); }
    /**
     * screenSource is added to the object that buildReason returns, so it sits beside the reason
     * in one event.
     */
    @Override public void failedSendingLead(String reason, String screenSource) { track(AnalyticsEvents.FAILED_SENDING_LEAD, () -> builder.buildReason(reason).put("screenSource", screenSource)); }
    @Override public void undoLeadSending() { track(AnalyticsEvents.UNDO_LEAD_SENDING, builder::buildLeadAnimation); }
    @Override public void swipesNextProperty(Property property) { track(AnalyticsEvents.SWIPES_NEXT_PROPERTY, () -> builder.buildMapScreenProperty(property)); }
    @Override public void paginationApplied(int page) { track(AnalyticsEvents.PAGINATION_APPLIED, () -> builder.buildListPage(page)); }
    @Override public void tinderTestDialogueLike(boolean hasCanceled, String screenName) { track(AnalyticsEvents.TINDER_TEST_DIALOGUE_LIKE, () -> builder.buildSimilarListingsAction(hasCanceled)); }
    @Override public void onboardingSkipSuggestions() { track(AnalyticsEvents.SKIP_SUGGESTED_PROPERTIES, null); }
    @Override public void onboardingStart() { track(AnalyticsEvents.ONBOARDING_START, null); }
    @Override public void onboardingPropertyType(String type) { track(AnalyticsEvents.ONBOARDING_PROPERTY_TYPE, () -> builder.buildChoice(type)); }
    /**
     * Types are joined with commas and no spaces, so house and flat give "house,flat". The event
     * has the same name as the single-type call, and a null list passes null to buildChoice.
     */
    @Override public void onboardingPropertyTypeMultiple(List<String> typeList) { track(AnalyticsEvents.ONBOARDING_PROPERTY_TYPE, () -> builder.buildChoice(typeList == null ? null : TextUtils.join(",", typeList))); }
    @Override public void onboardingBusinessType(String type, int listingsCount) { track(AnalyticsEvents.ONBOARDING_BUSINESS_TYPE, () -> builder.buildChoiceCount(type, listingsCount)); }
    @Override public void onboardingMaxPrice(String price) { track(AnalyticsEvents.ONBOARDING_MAX_PRICE, () -> builder.buildMaxPrice(price)); }
    @Override public void onboardingUserInfo() { track(AnalyticsEvents.ONBOARDING_USER_INFO, null); }
    @Override public void skipOnboardingUserInfo() { track(AnalyticsEvents.SKIP_ONBOARDING_USER_INFO, null); }
    @Override public void onboardingResults(int resultsCount) { track(AnalyticsEvents.ONBOARDING_RESULTS_COUNT, () -> builder.buildListingsCount(resultsCount)); }
    @Override public void onboardingZeroResults() { track(AnalyticsEvents.ONBOARDING_ZERO_RESULTS, null); }
    @Override public void onboardingMinimumFilters(int bedroomsCount, int bathroomsCount, int garagesCount) { track(AnalyticsEvents.ONBOARDING_MINIMUM_FILTERS, () -> builder.buildRoomCounts(bedroomsCount, bathroomsCount, garagesCount)); }
    @Override public void onboardingDone(String what, String range, String where) { track(AnalyticsEvents.COMPLETED_ONBOARDING, () -> builder.buildOnboarding(what, range, where)); }
    /**
     * The caller chooses the event name, and only the traits are sent.
     */
    @Override public void onboardingSendLead(String event) { track(event, null); }
    @Override public void agentRating(AgentRating rating, String account) { track(AnalyticsEvents.AGENT_RATING, () -> builder.buildAgentRating(rating, account)); }
    @Override public void agentRatingGivenUp() { track(AnalyticsEvents.AGENT_RATING_GIVEN_UP, null); }
    @Override public void npsDismiss() { track(AnalyticsEvents.NPS_DISMISS, null); }
    @Override public void npsRating(int score, boolean isContacted, String comment) { track(AnalyticsEvents.NPS_RATING, () -> builder.buildRatingLead(score, isContacted, comment)); }
    @Override public void callsProperty(int option, String source) { track(AnalyticsEvents.CALLS_PROPERTY, () -> builder.buildOptionSource(option, source)); }
    @Override public void settingsOpened() { track(AnalyticsEvents.SETTINGS_OPENED, null); }
    @Override public void clickCategory(PlaceTypeEnum category, Property property) { track(AnalyticsEvents.CLICK_CATEGORY, () -> builder.buildCategoryProperty(category, property)); }
    @Override public void clickPOI(UserPOI poi, String where, Property property) { track(AnalyticsEvents.CLICKED_POI, () -> builder.buildPoiProperty(poi, where, property)); }
    @Override public void settingsUpdated(User user) { track(AnalyticsEvents.SETTINGS_UPDATED, () -> builder.buildSettings(user)); }
    /**
     * The scheduler's JSON is sent as given under the scheduler's own event name, and its nested
     * values go through toMap like any other event's.
     */
    @Override public void schedulerEvent(String name, JSONObject properties, User user) { track(name, () -> properties); }
    @Override public void showInstallBanner(String screenSource) { track(AnalyticsEvents.SHOW_INSTALL_BANNER, () -> builder.buildScreenSource(screenSource)); }
    /**
     * The phone and button taps share ADVERTISE_CLICKED with advertiseClicked, and the type
     * property, phone or button, tells them apart.
     */
    @Override public void sendAdvertisePhoneClicked(User user) { track(AnalyticsEvents.ADVERTISE_CLICKED, () -> builder.buildTypeOnly("phone")); }
    @Override public void sendAdvertiseButtonClicked(User user) { track(AnalyticsEvents.ADVERTISE_CLICKED, () -> builder.buildTypeOnly("button")); }
    /**
     * Reuses the property builder with no user and no screen category, with where passed as the
     * screen source.
     */
    @Override public void clicksPublisher(String where, Property property) { track(AnalyticsEvents.CLICKS_PUBLISHER, () -> builder.buildPropertyEvent(property, null, null, where)); }
    @Override public void advertiseTabClicked() { tabClicked("advertise"); }
    @Override public void rankingTabClicked() { tabClicked("ranking"); }
    @Override public void discoverTabClicked() { tabClicked("discover"); }
    @Override public void favoriteTabClicked() { tabClicked("favorite"); }
    @Override public void accountTabClicked() { tabClicked("account"); }
    @Override public void userClicksOnSearchBar(String screenSource) { track(AnalyticsEvents.SEARCH_BAR_SELECTED, () -> builder.buildSearchScreen(screenSource)); }
    @Override public void clickPromotionBanner() { track(AnalyticsEvents.CLICK_PROMOTION_BANNER, null); }
    @Override public void userOpenDiscoverSimilar(User user) { track(AnalyticsEvents.DISCOVER_PROPERTY_SIMILAR_OPENED, null); }
    @Override public void userOpenDiscoverList(User user) { track(AnalyticsEvents.DISCOVER_PROPERTY_LIST_OPENED, null); }
    @Override public void userOpenSavedPropertyList(User user) { track(AnalyticsEvents.SAVED_PROPERTY_LIST_OPENED, null); }
    @Override public void userOpenContactedPropertyList() { track(AnalyticsEvents.CONTACTED_LIST_OPENED, null); }
    /**
     * A null propertyCount reports a listings count of 0, so the count key is present in every
     * RANKING_RENDERED event.
     */
    @Override public void sendResult(Map<String, String> options, PropertyCount propertyCount) { track(AnalyticsEvents.RANKING_RENDERED, () -> builder.buildFromMap(options).put(AnalyticsEvents.PROPERTY_LISTINGS_COUNT, propertyCount == null ? 0 : propertyCount.listingsCount)); }
    @Override public void userUpdateAcceptedClicked(User user) { track(AnalyticsEvents.FORCE_UPDATE_ACCEPTED, () -> builder.buildClickAccepted(user)); }
    @Override public void userUpdateDeclinedClicked(User user) { track(AnalyticsEvents.FORCE_UPDATE_REJECTED, () -> builder.buildClickDeclined(user)); }
    @Override public void userUpdateDialogDisplayed(User user) { track(AnalyticsEvents.FORCE_UPDATE_DIALOG_DISPLAYED, () -> builder.buildVisitEvent(user)); }
    @Override public void userAppliesFilter(PropertyFilter filter, String screenSource, String buttonSource, Map<String, String> sorting, int numberOfLocations, String screen) { track(AnalyticsEvents.FILTER_APPLIED, () -> builder.buildFilterScreen(filter, screenSource, buttonSource, sorting, numberOfLocations)); }
    @Override public void loginSuccess() { track(AnalyticsEvents.LOGIN_SUCCESS, builder::buildLoginScreen); }
    /**
     * Builds the same properties as loginSuccess, so only the event name tells the two logins
     * apart.
     */
    @Override public void loginGoogleSuccess() { track(AnalyticsEvents.GOOGLE_LOGIN_SUCEESS, builder::buildLoginScreen); }
    @Override public void accountScreenOpened(String screenSource) { track(AnalyticsEvents.ACCOUNT_SCREEN, () -> builder.buildAccountScreen(screenSource)); }
    @Override public void userOpenFullScreenGallery(Property property) { track(AnalyticsEvents.PROPERTY_FULL_SCREEN_GALLERY, () -> builder.buildPropertyDetail(property)); }
    @Override public void userClicksOnRequestMoreInfo(String screenSource) { track(AnalyticsEvents.REQUEST_MORE_INFO_BUTTON_CLICKED, () -> builder.buildScreenSource(screenSource)); }
    @Override public void userOpenFullScreenDevelopmentUnits(Property property, int amount) { track(AnalyticsEvents.PROPERTY_FULL_SCREEN_DEVELOPMENT_UNIT, () -> builder.buildUnitsCount(property, amount)); }
    @Override public void userSendsShare(String category, String screenSource, Property property) { track(AnalyticsEvents.PROPERTY_SHARED, () -> builder.buildMediumEvent(null, screenSource, property, category)); }
    @Override public void switchResultsVisualizationMode(String mode) { track(AnalyticsEvents.SWITCH_RESULTS_VISUALIZATION_MODE, () -> builder.buildChosenMode(mode)); }
    @Override public void saveLocal(UserPOI poi) { track(AnalyticsEvents.SAVE_LOCAL, () -> builder.buildPoi(poi)); }
    @Override public void deleteLocal(UserPOI poi) { track(AnalyticsEvents.DELETE_LOCAL, () -> builder.buildPoiPlaceType(poi)); }
    /**
     * Shares DELETE_LOCAL with the point-of-interest overload, but this one sends only the count.
     */
    @Override public void deleteLocal(int count) { track(AnalyticsEvents.DELETE_LOCAL, () -> builder.buildCount(count)); }
    @Override public void userClicksClearInFilter(String screenSource, String buttonSource) { track(AnalyticsEvents.FILTER_CLEARED, () -> builder.buildFilterScreenSources(screenSource, buttonSource)); }
    @Override public void filterButtonClicked(String screenSource, String buttonSource) { track(AnalyticsEvents.FILTER_BUTTON_CLICKED, () -> builder.buildFilterButton(screenSource, buttonSource)); }
    @Override public void userClicksLeadRetry() { track("Lead Retry Clicked", null); }
    @Override public void userClicksOnShowMoreInDetails(Property property) { track(AnalyticsEvents.PROPERTY_SHOW_MORE_BUTTON, () -> builder.buildPropertyDetailScreen(property)); }
    /**
     * Sends the same RATE_THE_APP event as rateTheApp, with the screen source fixed to
     * accountScreen.
     */
    @Override public void userClicksOnAvalieApp(User user) { track(AnalyticsEvents.RATE_THE_APP, () -> builder.buildScreenSource("accountScreen")); }
    @Override public void rateTheApp(String screenSource) { track(AnalyticsEvents.RATE_THE_APP, () -> builder.buildScreenSource(screenSource)); }
    @Override public void dontRateTheApp() { track(AnalyticsEvents.DONT_RATE_THE_APP, null); }
    @Override public void schedulingButtonClicked(String screenSource, String buttonSource) { track(AnalyticsEvents.SCHEDULING_BUTTON_CLICKED, () -> builder.buildButtonClickSources(screenSource, buttonSource)); }
    @Override public void schedulingAvailableAllDay(String screenSource, String buttonSource) { track(AnalyticsEvents.SCHEDULING_AVAILABLE_ALL_DAY, () -> builder.buildSourcesPair(screenSource, buttonSource)); }
    @Override public void schedulingDaySelected(Calendar date, String screenSource, String buttonSource) { track(AnalyticsEvents.SCHEDULING_DAY_SELECTED, () -> builder.buildDayEvent(day(date), screenSource, buttonSource)); }
    @Override public void schedulingButtonNextClicked(String screenSource, String buttonSource) { track(AnalyticsEvents.SCHEDULING_BUTTON_NEXT_CLICKED, () -> builder.buildScreenButtonSource(screenSource, buttonSource)); }
    /**
     * day(date) turns the Calendar into a year-month-day string before the builder sees it, and a
     * null date reaches the builder as null.
     */
    @Override public void schedulingButtonSendClicked(Calendar date, String hour, Lead lead, String note, String screenSource, String buttonSource) { track(AnalyticsEvents.SCHEDULING_BUTTON_SEND_CLICKED, () -> builder.buildScheduleVisit(day(date), hour, lead, note, screenSource, buttonSource)); }
    /**
     * The screen source is fixed to propertyDetailScreen, and every other figure goes to the
     * builder unchanged.
     */
    @Override public void sendMortgageClicked(String propertyId, int salePrice, int downPayment, int firstInstallment, int lastInstallment, float interestRate, int loanTerm) { track(AnalyticsEvents.MORTGAGE_CLICKED, () -> builder.buildLoanCalculation("propertyDetailScreen", propertyId, salePrice, downPayment, firstInstallment, lastInstallment, interestRate, loanTerm)); }
    /**
     * screen is added to the object the builder returns, beside the two sources.
     */
    @Override public void exitSimilarListings(String screenSource, String buttonSource, String screenName) { track(AnalyticsEvents.EXIT_SIMILAR_LISTINGS, () -> builder.buildScreenButtonSource(screenSource, buttonSource).put("screen", screenName)); }
    @Override public void facebookEmailChanged(boolean hasChanged) { track(AnalyticsEvents.FACEBOOK_EMAIL_CHANGED, () -> builder.buildLoginChanged(hasChanged)); }
    @Override public void sendReportOffer(String propertyId, String advertiserId, boolean hasComment, String reportTextBody, String issue) { track(AnalyticsEvents.REPORT_OFFER, () -> builder.buildCommentReport(propertyId, advertiserId, hasComment, reportTextBody, issue)); }
    @Override public void userSubmitsForgotPassword() { track(AnalyticsEvents.FORGOT_PASSWORD, null); }
    @Override public void userClicksOnPropertyMap(Property property) { track(AnalyticsEvents.PROPERTY_SELECTED_IN_MAP, () -> builder.buildMapScreenProperty(property)); }
    @Override public void userClicksMapPropertyPopup(Property property) { track(AnalyticsEvents.PROPERTY_SELECTED_FROM_CALL_OUT_IN_MAP, () -> builder.buildMapScreenDetail(property)); }
    @Override public void manageAdvertisesClicked(String screenSource) { track(AnalyticsEvents.MANAGE_ADVERTISES_CLICKED, () -> builder.buildManageAdvertises(screenSource)); }
    @Override public void advertiseClicked(String screenSource) { track(AnalyticsEvents.ADVERTISE_CLICKED, () -> builder.buildAdvertiseClicked(screenSource)); }

    @Override
    public void userSendsLeadFromProperty(Property property, ScreenOption screenSource, String phoneCall, String type, String buttonSource, boolean isLastProperty, String preferredContact, boolean isScheduling, String leadId, Lead lead) {
        // screenSource.name() is the enum constant's name, so a null screenSource throws a
        // NullPointerException inside track, which does not catch it. The preferences are read
        // when the event is built.
        track(AnalyticsEvents.PROPERTY_CONTACTED, () -> builder.buildPropertyDetailFull(property, screenSource.name(), phoneCall, type, buttonSource, isLastProperty, preferredContact, systemPreferences.getValue(), isScheduling, leadId));
    }

    @Override
    public void tinderTestPropertyDisliked(Property property, String phoneCall, int numberOfPhotosSwiped, String screenSource, String leadType, boolean isLastProperty, String screenName, String leadId) {
        // Takes the preferences when the event is built, as the lead event above does.
        track(AnalyticsEvents.TINDER_TEST_PROPERTY_DISLIKED, () -> builder.buildPropertySwipe(property, phoneCall, numberOfPhotosSwiped, screenSource, leadType, isLastProperty, systemPreferences.getValue(), leadId));
    }

    /** Each open is counted, and its number goes out with the campaign it came from. */
    @Override
    public void userOpensApp(String campaign, String source, String destination, String channel, String tag, Map<String, String> extras) {
        // The count is raised before it is read, so the value sent includes this open. The
        // preference is updated even if building the event later fails.
        systemPreferences.getValue().incrementTimesOpened();
        // Read outside the lambda, so the builder gets the value the count had at this moment.
        int opens = systemPreferences.getValue().getTimesOpened();
        track(AnalyticsEvents.OPENS_APP, () -> builder.buildCampaignEvent(campaign, source, destination, channel, tag, opens, extras));
    }

    @Override
    public void chatListViewed(User user) {
        // The tracked event goes first. The click-stream call then runs whether or not the event
        // could be built, because track handles its own JSONException.
        track(AnalyticsEvents.CHAT_LIST_VIEWED, null);
        clickstream().trackMessagesRendered();
    }

    @Override
    public void chatOpened(ChatOpenProperties properties, User user) {
        track(AnalyticsEvents.CHAT_OPENED, () -> builder.buildChatOpen(properties));
        // The click stream gets the raw ChatOpenProperties, not the JSON that was built for the
        // facade.
        clickstream().trackChatRendered(properties);
    }

    @Override
    public void chatStarted(ChatStartProperties properties, User user) {
        track(AnalyticsEvents.CHAT_STARTED, () -> builder.buildChatStart(properties));
        clickstream().trackChatFunnelClicked(properties);
    }

    @Override
    public void chatAnswered(ChatAnswerProperties properties, User user) {
        track(AnalyticsEvents.CHAT_ANSWERED, () -> builder.buildChatAnswer(properties));
        clickstream().trackChatAnswered(properties);
    }

    /** Impressions are kept until sendPropertyEEImpressions sends them in one event. */
    @Override
    public void addPropertyEEImpression(Property property, int position, String impressionListType) {
        try {
            // If a put fails, the failure is only recorded and the impression is not added to the
            // buffer.
            impressions.add(new JSONObject().put("propertyId", property.getPropertyId()).put("position", position).put("list", impressionListType));
        } catch (JSONException e) {
            ErrorHandler.INSTANCE.recordException(e);
        }
    }

    @Override
    public void sendPropertyEEImpressions() {
        // An empty buffer sends nothing, so two calls in a row send at most one event.
        if (!impressions.isEmpty()) {
            // The array copies the buffered objects before the buffer is cleared. The lambda runs
            // later inside track, so an array built from the live list would then be empty.
            JSONArray sent = new JSONArray(impressions);
            // The buffer is cleared before sending, so a JSONException in track loses these
            // impressions instead of keeping them for the next flush.
            impressions.clear();
            track("Property Impressions", () -> new JSONObject().put("impressions", sent));
        }
    }
}
