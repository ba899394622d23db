/*
 * Holds the string keys used in JSON bodies; JSONCreator.createLeads writes the lead keys, so
 * changing a value here changes the field name sent for a lead.
 */
package com.project.vivareal.core.common.parser;

public class JSONFields
{
    /**
     * JSONCreator writes this key with the value ANDROID.
     */
    public static final String FORM = "form";

    // Lead
    public static final String NAME = "name";
    /**
     * createLeads writes this key only when the lead's phone number is non-null and non-empty;
     * otherwise the field is absent.
     */
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String PUBLISHER_ID = "publisherId";
    public static final String REFERENCE = "reference";
    public static final String EMAIL = "email";
    public static final String URL_FROM = "urlFrom";
    public static final String MESSAGE = "message";
    /**
     * createLeads stores this as the string form of a boolean, e.g. "true", not a JSON boolean.
     */
    public static final String MORE_INFO_OPT_IN = "moreInfoOptIn";
    public static final String LEAD_TYPE = "leadType";
    public static final String TRANSACTION_TYPE = "transactionType";
    /**
     * createLeads places the current CUID from CuidVendingMachine under this key.
     */
    public static final String LEAD_FINGERPRINT = "fingerprint";

    // Properties and Developments
    public static final String URL = "url";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String GROUP = "group";

    // Resources
    public static final String HREF = "href";
    public static final String REL = "rel";
    public static final String FULL_URL = "fullUrl";

    // Global
    public static final String LINKS = "links";
    public static final String RESULTS = "results";
    public static final String CONTACTED_LISTINGS = "contactedListings";
    public static final String SAVED_LISTINGS = "savedListings";
    public static final String LISTINGS = "listings";

    // Location fields
    public static final String LEVEL = "level";
    public static final String PARENT_LEVELS = "parentLevels";
    public static final String LOCATIONS = "locations";
    public static final String LISTINGS_COUNT = "listingsCount";
    public static final String LOCATION_ID = "locationId";
    public static final String DEVELOPMENTS = "developments";
    public static final String SIMILARITY = "similarity";
    public static final String DEVELOPMENT_INFORMATION = "developmentInformation";

}
