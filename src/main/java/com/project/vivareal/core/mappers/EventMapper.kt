/*
 * Turns app-side Property, Lead and ScreenOption values into madmetrics analytics events, with no
 * state kept between calls. toListingRenderedEvent builds a ListingRenderedEvent from one
 * property, while toLeadClickedEvent chains toLeadType, toLeadIntent and toPageCategory to build a
 * LeadClickedEvent. Required fields that are absent raise one of the nested exception types
 * instead of producing a partial event, so callers must be ready to catch
 * IllegalArgumentException.
 */
package com.project.vivareal.core.mappers

import com.jalderex.madmetrics.events.consumers.lead.LeadClickedEvent
import com.jalderex.madmetrics.events.consumers.listing.ListingRenderedEvent
import com.jalderex.madmetrics.events.consumers.listing.ShareClickedEvent
import com.jalderex.madmetrics.model.common.PageCategory
import com.jalderex.madmetrics.model.consumers.Address
import com.jalderex.madmetrics.model.consumers.BusinessType as MadmetricsBusinessType
import com.jalderex.madmetrics.model.consumers.LeadIntent
import com.jalderex.madmetrics.model.consumers.LeadType
import com.project.vivareal.core.analytics.enums.LeadTypeOption
import com.project.vivareal.core.analytics.enums.ScreenOption
import com.project.vivareal.core.common.AnalyticsMapper
import com.project.vivareal.core.enums.BusinessType
import com.project.vivareal.pojos.Lead
import com.project.vivareal.pojos.Property

object EventMapper {

    /**
     * Each required field has its own IllegalArgumentException subclass, so a caller can catch
     * them all as IllegalArgumentException or tell by type which field was missing.
     */
    class MissingLeadTypeException : IllegalArgumentException()
    class MissingBusinessTypesException : IllegalArgumentException()
    class MissingListingTypeException : IllegalArgumentException()
    class MissingUnitTypesException : IllegalArgumentException()
    class MissingAdvertiserIdException : IllegalArgumentException()
    class MissingListingIdException : IllegalArgumentException()

    @JvmStatic
    fun toListingRenderedEvent(property: Property): ListingRenderedEvent {

        val address = Address(
            property.zoneName,
            property.cityName,
            property.stateName,
            property.street,
            property.countryName,
            neighborhood = property.neighborhoodName,
            streetNumber = property.streetNumber
        )

        /**
         * Optional metadata lists fall back to empty lists, so a property with null metadata does
         * not fail here; it only fails at the required business type below.
         */
        val listOfAmenities = property.metadata?.amenities ?: emptyList()
        val listOfAreas = property.metadata?.areas ?: emptyList()
        /**
         * Single values are wrapped in one-element lists because the event takes lists for these
         * fields.
         */
        val listOfBathrooms = listOf(property.bathrooms)
        val listOfBedrooms = listOf(property.rooms)
        /**
         * The required checks run in source order (business type, advertiser id, listing id,
         * listing type, unit type), so with several fields missing, the first one in that order
         * decides which exception is thrown.
         */
        val listOfBusinessType =
            listOf(property.metadata?.businessType ?: throw MissingBusinessTypesException())
        val condominiumPrice = listOf(property.condominiumPriceInteger)
        val constructionStatus = property.constructionStatus
        val iptuAnnualPrice = listOf(property.iptuInteger)
        val legacyAdvertiserId = property.metadata?.legacyAdvertiserId
        val listingAdvertiserId =
            property.metadata?.advertiserId ?: throw MissingAdvertiserIdException()
        /**
         * with(AnalyticsMapper) brings the toNormalizedAddress extension into scope for the
         * address built above.
         */
        val listingAddress = with(AnalyticsMapper) { address.toNormalizedAddress() }
        val listingGaragesLot = listOf(property.garages)
        val listingId = property.propertyId ?: throw MissingListingIdException()
        val listingMonthlyRentPrice = listOf(property.rentPrice.toLong())
        val listingPrice = listOf(property.salePrice.toLong())
        val listingStatus = property.listingStatus.name
        val listingType = property.listingType ?: throw MissingListingTypeException()
        val businessId = property.businessId
        val listingAdTrackIds = property.metadata?.campaignTrackIds ?: emptyList()
        val listingSuites = property.metadata?.suites ?: emptyList()
        val listingUnitTypes = listOf(property.propertyTypeId ?: throw MissingUnitTypesException())
        /**
         * Development units are reported on the development detail page, all other properties on
         * the listing detail page.
         */
        val pageCategory =
            if (property.isDevelopmentUnit) PageCategory.DEVELOPMENT_DETAIL_PAGE else PageCategory.LISTING_DETAIL_PAGE


        return ListingRenderedEvent(
            screenName = pageCategory,
            address = address,
            listingId = listingId,
            listingType = listingType,
            status = listingStatus,
            advertiserId = listingAdvertiserId,
            unitTypes = listingUnitTypes,
            businessTypes = listOfBusinessType,
            areas = listOfAreas,
            suites = listingSuites,
            constructionStatus = constructionStatus,
            bedrooms = listOfBedrooms,
            businessTypeContext = businessId,
            bathrooms = listOfBathrooms,
            condoFees = condominiumPrice,
            iptuPrices = iptuAnnualPrice,
            salePrices = listingPrice,
            amenities = listOfAmenities,
            parkingSpaces = listingGaragesLot,
            rentalPrices = listingMonthlyRentPrice,
            legacyAdvertiserId = legacyAdvertiserId,
            normalizedAddress = listingAddress,
            stamps = listingAdTrackIds
        )
    }

    /**
     * The when is an expression over every LeadType without an else branch, so adding a LeadType
     * value stops this from compiling until it is mapped; for example, CHAT gives
     * APPOINTMENT_REQUEST.
     */
    fun toLeadIntent(leadType: LeadType) =
        when (leadType) {
            LeadType.PHONE -> LeadIntent.SEE_PHONE
            LeadType.EMAIL -> LeadIntent.ANSWERS_REQUEST
            LeadType.CHAT -> LeadIntent.APPOINTMENT_REQUEST
        }

    /**
     * A null option, or any option other than PHONE, EMAIL or CHAT, throws
     * MissingLeadTypeException instead of picking a default.
     */
    fun toLeadType(leadTypeOption: LeadTypeOption?): LeadType {
        return when (leadTypeOption) {
            LeadTypeOption.PHONE -> LeadType.PHONE
            LeadTypeOption.EMAIL -> LeadType.EMAIL
            LeadTypeOption.CHAT -> LeadType.CHAT
            else -> throw MissingLeadTypeException()
        }
    }

    /**
     * Screens with no matching category map to PageCategory.NONE rather than failing, unlike the
     * lead type mapping.
     */
    fun toPageCategory(screen: ScreenOption): PageCategory {
        return when (screen) {
            ScreenOption.ALERTS_PAGE -> PageCategory.ALERTS_PAGE
            ScreenOption.RESULT_PAGE -> PageCategory.RESULT_PAGE
            ScreenOption.CHAT_PAGE -> PageCategory.CHAT_PAGE
            ScreenOption.ACCOUNT_PAGE -> PageCategory.ACCOUNT_PAGE
            ScreenOption.DEVELOPMENT_DETAIL_PAGE -> PageCategory.DEVELOPMENT_DETAIL_PAGE
            ScreenOption.LISTING_DETAIL_PAGE -> PageCategory.LISTING_DETAIL_PAGE
            ScreenOption.FAVORITES_PAGE -> PageCategory.FAVORITES_PAGE
            ScreenOption.MESSAGES_PAGE -> PageCategory.MESSAGES_PAGE
            ScreenOption.LISTINGS_CREATION_PAGE -> PageCategory.LISTINGS_CREATION_PAGE
            ScreenOption.ONBOARDING_PAGE -> PageCategory.ONBOARDING_PAGE
            ScreenOption.DISCOVER_PAGE -> PageCategory.DISCOVER_PAGE
            ScreenOption.SUGGESTIONS_PAGE -> PageCategory.SUGGESTIONS_PAGE
            else -> PageCategory.NONE
        }
    }

    fun toLeadClickedEvent(property: Property?, lead: Lead?, screen: ScreenOption): LeadClickedEvent {
        // This runs first, so a lead that is null or has no lead type throws
        // MissingLeadTypeException before the listing id is checked.
        val leadType = toLeadType(lead?.leadType)

        // Arguments are evaluated in order, so a null property throws at listingId before the
        // business type is computed; missing contact fields become empty strings, while leadId and
        // the advertiser id may stay null.
        return LeadClickedEvent(
                leadType = leadType,
                listingId = property?.propertyId ?: throw MissingListingIdException(),
                page = toPageCategory(screen),
                leadIntent = toLeadIntent(leadType),
                leadId = lead?.id,
                leadName = lead?.name ?: "",
                leadEmail = lead?.email ?: "",
                leadPhone = lead?.phoneNumber ?: "",
                leadMessage = lead?.message ?: "",
                listingAdvertiserId = property?.metadata?.advertiserId,
                listingBusinessType = when (property?.businessId) {
                    // The legacy business id decides the type: a sale id gives SALE, a
                    // sale-and-rental id gives NONE, and any other value, including null, gives
                    // RENTAL.
                    BusinessType.SALE.businessIdLegacy -> MadmetricsBusinessType.SALE
                    BusinessType.SALE_RENTAL.businessIdLegacy -> MadmetricsBusinessType.NONE
                    else -> MadmetricsBusinessType.RENTAL
                }
        )
    }

    /**
     * Unlike toListingRenderedEvent, the development check reads metadata.isDevelopmentUnit rather
     * than the property's own flag.
     */
    fun toShareClickedEvent(property: Property?, shareType: String): ShareClickedEvent{
        // The listing id is checked before the business type, so a null property throws
        // MissingListingIdException, and a property with null metadata throws
        // MissingBusinessTypesException.
        return ShareClickedEvent(
            listingId = property?.propertyId ?: throw MissingListingIdException(),
            businessType = property?.metadata?.businessType ?: throw MissingBusinessTypesException(),
            shareType = shareType,
            pageCategory = if (property?.metadata?.isDevelopmentUnit == true)
                PageCategory.DEVELOPMENT_DETAIL_PAGE
            else
                PageCategory.LISTING_DETAIL_PAGE
        )
    }
}
