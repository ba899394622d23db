/*
 * Declares the analytics event contract, extending IAnalytics with one method per tracked user
 * action across onboarding, leads, scheduling, chat, filters, favorites and tab clicks. Callers
 * pass in the context of each action, usually nullable Strings for the screen and button source
 * plus domain objects such as Property, User or Lead, for implementations to record. Every member
 * except getCuid returns Unit, so callers get nothing back. The interface imposes no call order.
 */
package com.project.vivareal.core.common

import android.content.Context
import com.project.vivareal.core.analytics.enums.ScreenOption
import com.project.vivareal.core.enums.PlaceTypeEnum
import com.project.vivareal.pojos.AgentRating
import com.project.vivareal.pojos.ChatAnswerProperties
import com.project.vivareal.pojos.ChatOpenProperties
import com.project.vivareal.pojos.ChatStartProperties
import com.project.vivareal.pojos.Lead
import com.project.vivareal.pojos.Property
import com.project.vivareal.pojos.PropertyCount
import com.project.vivareal.pojos.PropertyFilter
import com.project.vivareal.pojos.User
import com.project.vivareal.pojos.UserPOI
import org.json.JSONObject
import java.util.Calendar

interface IAnalyticsManager : IAnalytics {

    /**
     * The key is nullable, so implementations have to accept a null key.
     */
    fun removeGlobalTraits(key: String?)
    fun oneClickLeadAlertAccepted(defaultContact:Boolean)
    fun sendABTestEvent(context: Context?)
    fun userCreatesAccount(user: User?, screenSource: String?)
    fun openPropertyLocationMap(showAddress: Boolean)
    /**
     * Unlike most members, both arguments are non-null: an event type and a mutable map of String
     * properties.
     */
    fun sendInAppMessaging(eventType: String, properties: MutableMap<String, String>)
    fun saveUserInfo(screenSource: String?)
    fun advertiseTabClicked()
    fun clicksFavorite(property: Property?, user: User?, screenCategory: String?, screenSource: String?)
    fun openNotification()
    /**
     * params may be null as well as empty, so implementations have to handle both cases.
     */
    fun pushReceived(params: MutableMap<String, String>?)
    fun hiddenNotification(campaign: String?)
    fun similarListingDialog(direct: Boolean, abVariation: String?, screen: String?)
    fun failedSendingLead(reason: String?, screenSource: String?)
    /**
     * This is the only lead event whose arguments are all non-null, and its screen source is typed
     * as ScreenOption rather than the String used elsewhere. A Lead and its leadId must exist
     * before the call.
     */
    fun userSendsLeadFromProperty(property: Property, screenSource: ScreenOption, phoneCall: String, type: String, buttonSource: String, isLastProperty: Boolean, preferredContact: String, isScheduling: Boolean, leadId: String, lead: Lead)
    fun undoLeadSending()
    fun swipesNextProperty(property: Property?)
    fun paginationApplied(page: Int)
    fun tinderTestDialogueLike(hasCanceled: Boolean, screenName: String?)
    /**
     * numberOfPhotosSwiped is a plain Int, while every object and String argument is nullable.
     */
    fun tinderTestPropertyDisliked(property: Property?, phoneCall: String?, numberOfPhotosSwiped: Int, screenSource: String?, leadType: String?, isLastProperty: Boolean, screenName: String?, leadId: String?)
    fun onboardingSkipSuggestions()
    fun onboardingStart()
    fun onboardingPropertyType(type: String?)
    /**
     * Multi-select counterpart of onboardingPropertyType that takes a nullable mutable list
     * instead of a single nullable String.
     */
    fun onboardingPropertyTypeMultiple(typeList: MutableList<String>?)
    fun onboardingBusinessType(type: String?, listingsCount: Int)
    fun onboardingMaxPrice(price: String?)
    fun onboardingUserInfo()
    fun skipOnboardingUserInfo()
    fun onboardingResults(resultsCount: Int)
    fun onboardingZeroResults()
    /**
     * The three counts are non-null Ints, unlike the nullable Strings taken by the other
     * onboarding steps.
     */
    fun onboardingMinimumFilters(bedroomsCount: Int, bathroomsCount: Int, garagesCount: Int)
    fun onboardingDone(what: String?, range: String?, where: String?)
    fun onboardingSendLead(event: String?)
    fun agentRating(rating: AgentRating?, account: String?)
    fun agentRatingGivenUp()
    fun npsDismiss()
    /**
     * score is a non-null Int and isContacted a plain flag; only the free-text comment may be
     * null.
     */
    fun npsRating(score: Int, isContacted: Boolean, comment: String?)
    fun rankingTabClicked()
    fun callsProperty(option: Int, source: String?)
    fun settingsOpened()
    fun clickCategory(category: PlaceTypeEnum?, property: Property?)
    fun clickPOI(poi: UserPOI?, where: String?, property: Property?)
    fun settingsUpdated(user: User?)
    /**
     * name and properties are non-null, so a caller needs a JSONObject even when there are no
     * fields to send; only the user may be null.
     */
    fun schedulerEvent(name: String, properties: JSONObject, user: User?)
    fun showInstallBanner(screenSource: String?)
    fun sendAdvertisePhoneClicked(user: User?)
    fun sendAdvertiseButtonClicked(user: User?)
    fun clicksPublisher(where: String?, property: Property?)
    fun discoverTabClicked()
    fun favoriteTabClicked()
    fun accountTabClicked()
    fun userClicksOnSearchBar(screenSource: String?)
    fun clickPromotionBanner()
    fun userOpenDiscoverSimilar(user: User?)
    /**
     * Takes an options map and a PropertyCount, and either may be null.
     */
    fun sendResult(options: Map<String, String>?, propertyCount: PropertyCount?)
    fun setUserId(id: String?)
    fun userUpdateAcceptedClicked(user: User?)
    fun userUpdateDeclinedClicked(user: User?)
    fun userUpdateDialogDisplayed(user: User?)
    fun userOpenDiscoverList(user: User?)
    /**
     * sorting arrives as its own String map beside the PropertyFilter, and numberOfLocations is a
     * non-null Int.
     */
    fun userAppliesFilter(filter: PropertyFilter?, screenSource: String?, buttonSource: String?, sorting: Map<String, String>?, numberOfLocations: Int, screen: String?)
    fun loginSuccess()
    fun loginGoogleSuccess()
    fun accountScreenOpened(screenSource: String?)
    fun userOpenFullScreenGallery(property: Property?)
    fun userClicksOnRequestMoreInfo(screenSource: String?)
    fun userOpenFullScreenDevelopmentUnits(property: Property?, amount: Int)
    fun userSendsShare(category: String?, screenSource: String?, property: Property?)
    fun switchResultsVisualizationMode(mode: String?)
    fun saveLocal(poi: UserPOI?)
    fun deleteLocal(poi: UserPOI?)
    /**
     * Overload that takes an Int count instead of a UserPOI. Because Int is non-null, a call with
     * a null literal resolves to the UserPOI? form.
     */
    fun deleteLocal(count: Int)
    fun userClicksClearInFilter(screenSource: String?, buttonSource: String?)
    fun filterButtonClicked(screenSource: String?, buttonSource: String?)
    fun userClicksLeadRetry()
    fun userClicksOnShowMoreInDetails(property: Property?)
    fun userClicksOnAvalieApp(user: User?)
    fun userOpenSavedPropertyList(user: User?)
    fun schedulingButtonClicked(screenSource: String?, buttonSource: String?)
    fun schedulingAvailableAllDay(screenSource: String?, buttonSource: String?)
    /**
     * The day arrives as a nullable Calendar rather than a formatted String.
     */
    fun schedulingDaySelected(date: Calendar?, screenSource: String?, buttonSource: String?)
    fun schedulingButtonNextClicked(screenSource: String?, buttonSource: String?)
    /**
     * Carries the chosen Calendar day, the hour as a String and the Lead; every argument may be
     * null.
     */
    fun schedulingButtonSendClicked(date: Calendar?, hour: String?, lead: Lead?, note: String?, screenSource: String?, buttonSource: String?)
    fun rateTheApp(screenSource: String?)
    fun dontRateTheApp()
    /**
     * Amounts are Ints and interestRate is a Float; only propertyId may be null.
     */
    fun sendMortgageClicked(propertyId: String?, salePrice: Int, downPayment: Int, firstInstallment: Int, lastInstallment: Int, interestRate: Float, loanTerm: Int)
    /**
     * This is the only member that returns a value. The result is a nullable String, so callers
     * must handle null, and a null Context is accepted.
     */
    fun getCuid(context: Context?): String?
    fun sendPropertyEEImpressions()
    fun exitSimilarListings(screenSource: String?, buttonSource: String?, screenName: String?)
    fun facebookEmailChanged(hasChanged:Boolean)

    /**
     * issue is the only non-null String here, so a report cannot be sent without one; hasComment
     * is passed separately from reportTextBody.
     */
    fun sendReportOffer(
        propertyId: String?,
        advertiserId: String?,
        hasComment: Boolean,
        reportTextBody: String?,
        issue: String
    )

    /**
     * Every attribution field, including the extras map, is nullable, so callers without campaign
     * data can pass nulls.
     */
    fun userOpensApp(campaign: String?, source: String?, destination: String?, channel: String?, tag: String?, extras: Map<String, String>?)
    fun userSubmitsForgotPassword()
    fun chatListViewed(user: User?)
    fun chatOpened(properties: ChatOpenProperties?, user: User?)
    fun chatStarted(properties: ChatStartProperties?, user: User?)
    fun chatAnswered(properties: ChatAnswerProperties?, user: User?)
    fun userOpenContactedPropertyList()
    /**
     * position is a non-null Int, next to a nullable Property and a nullable list type.
     */
    fun addPropertyEEImpression(property: Property?, position: Int, impressionListType: String?)
    fun userClicksOnPropertyMap(property: Property?)
    fun manageAdvertisesClicked(screenSource:String?)
    fun advertiseClicked(screenSource:String?)
    fun userClicksMapPropertyPopup(property: Property?)

}
