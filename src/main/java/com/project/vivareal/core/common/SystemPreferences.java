/*
 * Declares a contract for persisted user state: account token and user, search locations and the
 * current filter, the sort choice, counters such as app opens, PDP views and leads, and one-time
 * flags for onboarding, consent, badges, alerts and migrations. Most values come as setter and
 * getter pairs, and several also have a clear or remove call. Storage is left to implementations;
 * the interface fixes only the types, such as the sort as an int and the first run date as a long.
 */
package com.project.vivareal.core.common;

import android.content.Context;

import com.project.vivareal.core.enums.BusinessType;
import com.project.vivareal.pojos.AccountToken;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyFilter;
import com.project.vivareal.pojos.SearchLocation;
import com.project.vivareal.pojos.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface SystemPreferences {

    boolean userHasAlreadyConsentedToPrivacyTerms();

    boolean hasActiveAndroidToPaperMigrationTried();

    boolean hasShowUpdateUserConsentToPrivacyTermsDialog();

    void setShowAlertPendingFeedback(boolean show);

    void saveUser(final User user);

    void saveInstantAppPdpLastProperty(Property property);

    void saveToken(final AccountToken token);

    void invalidateOnBoarding();

    Property getInstantAppPdpProperty();

    void clearInstantAppPdpLastProperty();

    AccountToken loadToken();

    User loadUser();

    void removeToken();

    void saveLastLocation(List<SearchLocation> locations);

    /**
     * The save overloads take either a list or a single SearchLocation, while the matching getter
     * always returns a List.
     */
    void saveLastLocation(SearchLocation searchLocation);

    void clearSearchLocations();

    List<SearchLocation> getLastSearchLocations();

    void saveCurrentFilter(PropertyFilter filter);

    PropertyFilter loadCurrentFilter();

    HashMap<String, String> loadCurrentFilterToMap();

    void savePropertySort(int sort);

    int getPropertySort();
    Map<String, String> getSortParams();

    /**
     * Unlike getSortParams, which returns a map, this form takes a business type, a key and an
     * order and returns one String.
     */
    String getSortParamsV2(BusinessType businessType, String key, String order);

    void clearPropertySort();

    int getTimesOpened();

    void incrementTimesOpened();

    void setActiveAndroidToPaperMigration(boolean userMigrated);

    Boolean isUserMigrated();

    boolean isFilterUsed();

    void setFilterUsed();

    void setFirstVersionInstalled(int version);

    boolean isFirstRun();

    void setSearchUsed();

    String getWebId();

    void setWebId(String webId);

    void setInstallSource(String string);

    boolean isFirstLead();

    void saveLead(Lead lead);

    Lead loadLead();

    void clearSavedLead();

    int getPDPSeenCount();

    void incrementPDPSeenCount();

    void saveAndroidId(Context context);

    int getLeadCount();

    void incrementLeadCount();

    String userAccountProvider();

    boolean isNpsAvailable();

    void expiresLocalUserConsentIfNeeded();

    void setNpsResponded(boolean npsResponded);

    /**
     * Overloaded: the other form takes an explicit flag, while this one takes none.
     */
    void setNpsResponded();

    void setUserAsMigrated();

    void setSearchLocationsMigrated();

    boolean isSearchLocationsMigrated();

    void setFiltersMigrated();

    boolean isFiltersMigrated();

    long getFirstRunDate();

    void setUserHasAlreadyConsentedToPrivacyTerms(boolean consented);

    boolean isShowPublicTransportBadge();

    void setPublicTransportBadgeSeen();

    void setSimilarGameSendNotificationRead();

    boolean isSimilarGameSendNotificationRead();

    boolean hasOneClickLeadScreenAlertSeen();

    void setOneClickLeadScreenAlertSeen();

    void setOneClickLeadScreenAlert(boolean shouldShowOneClickLeadScreenAlert);

    void setFinishedOnboarding();

    boolean hasFinishedOnboarding();

    void setHasShowUpdateUserConsentToPrivacyTermsDialog(boolean value);

    String getInstallSource();
}
