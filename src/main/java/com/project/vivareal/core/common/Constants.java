/*
 * Holds the app's shared constants: screen and event names, extra and deep-link keys, request,
 * result and action codes, lead values and stored-flag keys. Every field is a static final
 * primitive or String literal, so javac copies its value into each class that reads it, and
 * changing a value means recompiling those readers too. Several keys share one string (for example
 * "first filled", "email", "savedSearch", "loginScreen"), so code that compares an incoming string
 * against such constants cannot tell which constant was meant. Apart from fields, the class
 * declares only the nested ProductActionEnum.
 */
package com.project.vivareal.core.common;

/**
 * Declared final so it cannot be subclassed; its fields are read statically, without creating an
 * instance.
 */
public final class Constants {

    /**
     * A double literal (1000.0), so arithmetic that mixes it with ints is done in double.
     */
    public static final double MAP_CIRCLE_RADIUS = 1000.0;
    /**
     * The list and map page sizes are separate constants even though both are 35, so either can
     * change without affecting the other.
     */
    public static final int RESULTS_PER_PAGE_LIST = 35;
    public static final int RESULTS_PER_PAGE_MAP = 35;
    public static final int MAX_SIMILAR_RESULTS = 5;

    /**
     * Screen names are plain case-sensitive strings in mixed styles, such as camelCase
     * "listScreen" next to "ADVERTISE PAGE", so a value has to be matched exactly as written.
     */
    public static final String SCREEN_PROP_LIST = "listScreen";
    public static final String SCREEN_PDP = "propertyDetailScreen";
    public static final String SCREEN_PROPERTY_GALLERY = "propertyPhotoGallery";
    /**
     * Unlike the camelCase screen names around them, these event labels are lower-case phrases
     * with spaces.
     */
    public static final String EVENT_LAST_PHOTO_ON_GALLERY = "property photo gallery";
    public static final String SCREEN_PROPERTY_GALLERY_FULL = "propertyPhotoGalleryFull";
    public static final String EVENT_LAST_PHOTO_ON_GALLERY_FULL = "property photo gallery full";

    public static final String SCREEN_SAVED_PROPS = "savedPropList";
    public static final String SCREEN_MAP = "mapScreen";
    public static final String SCREEN_FILTER = "filterScreen";
    public static final String SCREEN_ACCOUNT = "accountScreen";
    public static final String SCREEN_PROFILE = "profile";
    public static final String SCREEN_NOTIFICATION = "notification";
    public static final String SCREEN_ADVERTISE = "ADVERTISE PAGE";
    public static final String SCREEN_PDP_PREVIEW = "pdpPreviewScreen";
    public static final String SCREEN_LOGIN = "loginScreen";
    public static final String SCREEN_ONBOARDING = "onboarding";
    public static final String SCREEN_ONBOARDING_LANDING = "onboardingLanding";
    public static final String SCREEN_ONBOARDING_LOCATION_SELECTION = "onboardingLocationSelection";
    public static final String SCREEN_DISCOVER_PROPS = "discoverPropList";
    public static final String SCREEN_SIMILAR_PROPERTIES = "similarProperties";
    public static final String SCREEN_SIMILAR_PROPERTIES_TAB = "similarPropertiesTab";
    public static final String SCREEN_SUGGESTED_PROPERTIES = "suggestedProperties";
    public static final String SCREEN_FORCE_UPDATE = "forceUpdate";
    public static final String SCREEN_POI_MANAGER = "poiManager";
    /**
     * The GA_ labels are a second naming set for some of the same screens: the map is "Map View"
     * here but "mapScreen" in SCREEN_MAP, so each label only matches its own set.
     */
    public static final String GA_SCREEN_FAVORITES_PAGE = "Favorites Page";
    public static final String GA_SCREEN_RECOMMENDATION_VIEW = "Recommendation Showcase";
    public static final String GA_SCREEN_MAP_VIEW = "Map View";
    public static final String GA_SCREEN_DEEPLINK = "Deeplink";
    public static final String GA_SCREEN_RESULT_PAGE = "Result Page";
    public static final String GA_SCREEN_SIMILAR_GAME = "Suggestions Dialog";

    public static final String SCREEN_ORGANIC = "organic";
    public static final String SCREEN_BRANCH = "branch";
    public static final String SCREEN_DISCOVER_SIMILAR = "discoverPropSimilar";
    public static final String OPEN_NOTIFICATION = "Open Notification";
    public static final String PUSH_RECEIVED = "Push Received";
    public static final String FORCE_UPDATE_CLICKED_ACCEPTED = "clickAccepted";
    public static final String FORCE_UPDATE_CLICKED_DECLINED = "clickDeclined";
    /**
     * The string "first filled" is shared with UNDO_LEAD_SENDING_FIRST_FILLED below, so a received
     * "first filled" cannot be traced to one of the two constants by value alone.
     */
    public static final String REQUEST_MORE_INFO_TYPE_FIRST_ALERT_FILLED = "first filled";
    public static final String REQUEST_MORE_INFO_TYPE_FIRST_CLEAN = "first clean";
    public static final String REQUEST_MORE_INFO_TYPE_ALERT_CLEAN = "alert clean";
    public static final String REQUEST_MORE_INFO_TYPE_ONE_CLICK_LEAD = "oneclick";
    public static final String UNDO_LEAD_SENDING_FIRST_FILLED = "first filled";
    public static final String UNDO_LEAD_SENDING_SECOND_CLEAN = "second clean";
    /**
     * The phone rent and phone sell values are both 2, so nothing keyed on the value alone can
     * distinguish them.
     */
    public static final int EMAIL_RENT_PROP_LEAD_VALUE = 3;
    public static final int EMAIL_SELL_PROP_LEAD_VALUE = 4;
    public static final int PHONE_RENT_PROP_LEAD_VALUE = 2;
    public static final int PHONE_SELL_PROP_LEAD_VALUE = 2;
    public static final int EMAIL_DEVELOP_LEAD_VALUE = 20;
    public static final int PHONE_DEVELOP_LEAD_VALUE = 14;

    public static final String SCREEN_FACEBOOK_CHANGED = "facebookChangeEmailScreen";
    public static final String SCREEN_PROMOTION_PROPERTIES = "promotionPropertiesScreen";

    public static final String ERROR_JOB_RUN = "Error Running Job";
    public static final String ERROR_UPDATE_PROFILE = "Error Updating Profile";
    public static final String ERROR_SENDING_LEAD = "Error Sending Lead";


    /**
     * These action codes run consecutively from 2000 to 2004, and none of them equals a request
     * code (100 to 5203) or a result code (6001 to 6006) declared below.
     */
    public static final int ACT_LOAD_PROPERTIES = 2000;
    public static final int ACT_SAVE_PROPERTY = 2001;
    public static final int ACT_DELETE_PROPERTY = 2002;
    public static final int ACT_SAVE_SEARCH = 2003;
    public static final int ACT_LOAD_SAVED_SEARCH = 2004;

    /**
     * The business names are capitalised ("Venda"), while SELL_TAG and RENT_TAG hold the
     * lower-case forms ("venda"), so String.equals between the two sets is false and only
     * equalsIgnoreCase matches them.
     */
    public static final String BUSINESS_NAME_RENT = "Aluguel";
    public static final String BUSINESS_NAME_SALE = "Venda";
    public static final String ALL_CATEGORY = "All";


    /**
     * Unlike the short keys elsewhere in this class, this key is a dotted package-style string.
     */
    public static final String EXTRA_CATEGORY = "com.project.vivareal.util.header";
    public static final String EXTRA_ACTION = "action";

    //region Extras
    public static final String EXTRA_EVDENOR_URL = "p_dl";
    public static final String EXTRA_DEEP_URL = "extra_deep_url";
    public static final String EXTRA_SCREEN_SOURCE = "screenSource";
    public static final String EXTRA_SCREEN_DESTINATION = "destination";
    public static final String EXTRA_RECOMMENDER = "recommender";
    /**
     * Tab and advertise click events are title-case phrases, whereas ADVERTISE_CLICKED and
     * MANAGE_ADVERTISES_CLICKED below use snake_case.
     */
    public static final String RANKING_TAB_CLICKED = "Ranking Tab Clicked";
    public static final String ADVERTISE_TAB_CLICKED = "Advertise Tab Clicked";
    public static final String DISCOVER_TAB_CLICKED = "Discover Tab Clicked";
    public static final String ACCOUNT_TAB_CLICKED = "Account Tab Clicked";
    public static final String FAVORITE_TAB_CLICKED = "Favorite Tab Clicked";
    public static final String ADVERTISE_PHONE_CLICKED = "Advertise Phone Clicked";
    public static final String ADVERTISE_BUTTON_CLICKED = "Advertise Button Clicked";

    public static final String ADVERTISE_CLICKED = "advertise_clicked";
    public static final String MANAGE_ADVERTISES_CLICKED = "manage_advertises_clicked";

    public static final String EXTRA_LOCATION_ID = "locationid";
    public static final String EXTRA_POI_PLACE_TYPE = "PlaceTypeEnum";
    //endregion

    //region Result page extras
    public static final String EXTRA_BUNDLE = "extra_bundle";
    /**
     * Writer and reader share only these key strings, not the constant names. EXTRA_RP_ROOMS_FROM,
     * for example, holds "rooms_rom", so renaming a constant is harmless, but editing a value
     * breaks any reader still compiled against the old string.
     */
    public static final String EXTRA_PROPERTY_LIST = "propertyList";
    public static final String EXTRA_RP_OPERATION = "operation_type";
    public static final String EXTRA_RP_BUSINESS_TYPE = "bussiness_type";
    public static final String EXTRA_RP_PROPERTY_TYPE_ID = "property_type_id";
    public static final String EXTRA_RP_LOCATION_PATH = "location_path";
    public static final String EXTRA_RP_ROOMS_FROM = "rooms_rom";
    public static final String EXTRA_RP_INITIAL_PRICE = "initial_price";
    public static final String EXTRA_RP_FINAL_PRICE = "final_price";
    public static final String EXTRA_RP_AREA_UP_TO = "area_up_to";
    public static final String EXTRA_RP_AREA_FROM = "area_from";
    public static final String EXTRA_RP_BATHROOMS_FROM = "bathrooms_rom";
    public static final String EXTRA_RP_GARAGES_FROM = "garages_rom";
    //endregion

    //region Deep Actions/Keys
    public static final String EXTRA_DEEP_ACTION = "extra_deep_action";
    /**
     * The deep-link destinations overlap other keys: "similarListings" equals
     * CATEGORY_SIMILAR_LISTING, "savedSearch" equals EXTRA_REMOTE_PUSH_SAVED_SEARCH_ID, and
     * "email" equals LEAD_TYPE_EMAIL and MEDIUM_EMAIL.
     */
    public static final String DEEP_DESTINATION_ALERTS = "alerts";
    public static final String DEEP_DESTINATION_FAVORITES = "favorites";
    public static final String DEEP_DESTINATION_HOME = "home";
    public static final String DEEP_DESTINATION_MESSAGES = "messages";
    public static final String DEEP_DESTINATION_CONTACTED = "contacted";
    public static final String DEEP_DESTINATION_PDP = "pdp";
    public static final String DEEP_DESTINATION_RESULT_PAGE = "resultPage";
    public static final String DEEP_DESTINATION_ACCOUNT_PAGE = "accountPage";
    public static final String DEEP_DESTINATION_SIMILAR_LISTINGS = "similarListings";
    public static final String DEEP_DESTINATION_SAVED_SEARCH = "savedSearch";
    public static final String DEEP_DESTINATION_EMAIL_CONFIRMATION = "email";
    public static final String DEEP_ACTION_ACCOUNT_ID = "accountid";
    public static final String DEEP_ACTION_LIST = "listView";
    public static final String DEEP_PARAM_ID = "id";
    //endregion

    //region Request codes
    public static final int REQUEST_AC_FILTER = 100;
    /**
     * The request codes are all distinct, so a result handler can switch on them; a new code must
     * avoid 100, 400, 5101, 5201 and 5203.
     */
    public static final int REQUEST_AC_PROPERTY_DETAILS = 400;
    public static final int REQUEST_OPEN_LOGIN = 5101;
    public static final int REQUEST_OPEN_ACCOUNT = 5203;
    public static final int REQUEST_OPEN_PROFILE = 5201;

    //endregion

    public static final String PUSH_NOTIFICATION_MESSAGE = "alert";
    public static final String PUSH_NOTIFICATION_SILENCE = "silence";
    public static final String PUSH_NOTIFICATION_TITLE = "title";
    public static final String PUSH_NOTIFICATION_IMAGE_URL = "p_img";
    public static final String PUSH_NOTIFICATION_HAS_FAVORITE_BUTTON = "hasFavoriteButton";
    public static final String PUSH_NOTIFICATION_HAS_LEAD_BUTTON = "hasLeadButton";
    public static final String PUSH_NOTIFICATION_HAS_CALL_BUTTON = "hasCallButton";
    public static final String PUSH_NOTIFICATION_HAS_OPEN_BUTTON = "hasOpenButton";

    // Categories
    public static final String CATEGORY_LOGIN = "loginScreen";
    /**
     * Many category values equal the screen values above: CATEGORY_LOGIN matches SCREEN_LOGIN,
     * CATEGORY_PDP matches SCREEN_PDP, CATEGORY_MAP matches SCREEN_MAP, CATEGORY_LIST matches
     * SCREEN_PROP_LIST and CATEGORY_FILTER_SCREEN matches SCREEN_FILTER. A string check therefore
     * cannot tell a category from a screen.
     */
    public static final String CATEGORY_PDP = "propertyDetailScreen";
    public static final String CATEGORY_MAP = "mapScreen";
    public static final String CATEGORY_SETTINGS = "settings";
    public static final String CATEGORY_ONBOARDING = "onboarding";
    public static final String CATEGORY_SIGNUP = "signUpScreen";
    public static final String CATEGORY_NOTIFICATION = "notification";
    public static final String CATEGORY_UNKNOWN = "unknown";
    public static final String CATEGORY_SIMILAR_LISTING = "similarListings";
    public static final String CATEGORY_LIST = "listScreen";
    public static final String CATEGORY_SEARCH_SCREEN = "searchScreen";
    public static final String CATEGORY_SIDE_MENU = "sideMenu";
    public static final String CATEGORY_FILTER_SCREEN = "filterScreen";

    // Alert dialogs
    public static final String LOGIN_NEEDED_ALERT_DIALOG = "loginNeededAlertDialog";
    public static final String INSTANT_APP_INSTALL_ALERT_DIALOG = "instantAppInstall";
    public static final String CONFIRM_REMOVE_FAVORITE_ALERT_DIALOG = "confirmRemoveFavoriteAlertDialog";

    public static final String SESSION_IMPRESSIONS_EVENT = "Session Impressions";
    public static final String PURCHASE_EVENT = "Transaction purchase";

    public static final String SEARCH_TYPE_RECENTS = "recents";
    public static final String SEARCH_TYPE_SUGGESTION = "suggestions";

    // Search location
    public static final String SEARCH_LOCATION_IS_MIGRATED_FLAG = "SEARCH_LOCATION_IS_MIGRATED_FLAG_v2";

    /**
     * Button sources mix camelCase values with lower-case phrases containing spaces ("call
     * toolbar", "call form"), so they have to be matched exactly as written.
     */
    public static final String BUTTON_SOURCE_BLANKSTATE = "blankStateButton";
    public static final String BUTTON_SOURCE_FOOTER = "footerButton";
    public static final String BUTTON_SOURCE_BANNER_BAR = "bannerButtonBar";
    public static final String BUTTON_SOURCE_SEARCH_BAR = "searchBarButton";
    public static final String BUTTON_SOURCE_SEARCH_FAB = "scrollButton";
    public static final String BUTTON_SOURCE_MID_LIST = "midListButton";
    public static final String BUTTON_SOURCE_CALL_TOOLBAR = "call toolbar";
    public static final String BUTTON_SOURCE_CALL_FORM = "call form";

    // LEAD SOURCE
    public static final String LEAD_TYPE_CALL = "call";
    /**
     * "email" is also the value of MEDIUM_EMAIL and DEEP_DESTINATION_EMAIL_CONFIRMATION, so these
     * three compare equal.
     */
    public static final String LEAD_TYPE_EMAIL = "email";
    public static final String LEAD_TYPE_SUGGESTED = "suggested";
    public static final String LEAD_TYPE_TINDER = "tinder";
    public static final String LEAD_TYPE_VISIT = "visit";
    public static final String LEAD_TYPE_ONE_CLICK = "oneClick";

    public static final String MEDIUM_EMAIL = "email";

    /**
     * These tags are lower-case, unlike BUSINESS_NAME_SALE and BUSINESS_NAME_RENT; see the note
     * there on comparing them.
     */
    public static final String SELL_TAG = "venda";
    public static final String RENT_TAG = "aluguel";
    public static final String DEVELOPMENT_UNIT_TAG = "lancamento";

    /**
     * Upper-case values that are compared exactly, so a lower-case input would not match.
     */
    public static final String LOCATION_PRECION_ROOFTOP = "ROOFTOP";
    public static final String LOCATION_PRECION_RANGE_INTERPOLATED = "RANGE_INTERPOLATED";

    public static final String EXTRA_TRANSPORT_DISTANCE = "transportDistanceInformation";
    public static final String EXTRA_REMOTE_PUSH = "remotePush";
    /**
     * The "LeadFormActivity." prefix on this key and on EXTRA_FIND_SIMILAR keeps them distinct
     * from the short unprefixed keys in this class.
     */
    public static final String EXTRA_PREVIOUS_SCREEN = "LeadFormActivity.PreviousScreen";
    /**
     * Holds the same string as DEEP_DESTINATION_SAVED_SEARCH.
     */
    public static final String EXTRA_REMOTE_PUSH_SAVED_SEARCH_ID = "savedSearch";
    public static final String EXTRA_PROPERTY = "extra_property";

    public static final String EXTRA_FIND_SIMILAR = "LeadFormActivity.FindSimilar";

    /**
     * The two consent keys differ only in the "local_" prefix and the "_dialog" part, so each
     * reads and writes a separate flag.
     */
    public static final String PRIVACY_TERMS_USER_CONSENT_FLAG = "local_privacy_terms_user_consent_flag";
    public static final String PRIVACY_TERMS_USER_CONSENT_DIALOG_FLAG = "privacy_terms_user_consent_dialog_flag";


    /**
     * The three constants keep their declaration order in ordinal() and values(), so inserting a
     * constant in the middle shifts the ordinals of those after it.
     */
    public enum ProductActionEnum {
        FAVORITE_PAGE,
        RECOMENDATIONS_PAGE,
        MAP_VIEW
    }

    public static final String EXTRA_REQUEST_CODE = "request_code";
    public static final String EXTRA_BUTTON_SOURCE = "buttonSource";
    public static final String EXTRA_ACTION_CONTACTED = "actionSendLead";
    public static final String EXTRA_ACTION_BOOkMARK = "actionBookmark";
    public static final String EXTRA_TRACE_ID = "traceId";
    public static final String SCREEN_REPORT_OFFER = "reportOffer";

    public static final String RESULT_PAGE_SCREEN = "resultPageScreen";

    /**
     * The result codes are positive and distinct (6001 to 6006, with 6002 declared first), so none
     * equals Android's RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_CODE_ERROR_INVALID_TOKEN = 6002;
    public static final int RESULT_USER_LOGOUT = 6001;
    public static final int RESULT_CODE_MAIN_GOOGLE_LOGIN = 6003;
    public static final int RESULT_CODE_NEW_ACCOUNT_GOOGLE_LOGIN = 6004;
    public static final int RESULT_CODE_CONTACTED_DIALOG_GOOGLE_LOGIN = 6005;
    public static final int RESULT_CODE_LOGIN_GOOGLE_LOGIN = 6006;

    public static final String SCREEN_CONTACTED = "contactedList";
    /**
     * Like SCREEN_ADVERTISE, these chat screen names are upper-case with spaces rather than
     * camelCase.
     */
    public static final String SCREEN_CHAT = "CHAT PAGE";
    public static final String SCREEN_CHAT_LIST = "MESSAGES PAGE";

    /**
     * At -1 it can never equal a real list index, since indices start at 0.
     */
    public static final int IGNORED_POSITION = -1;
}
