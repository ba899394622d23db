/*
 * Holds the analytics details of one listing, all set once in the constructor and read through
 * getters, with no setters. The lists are stored as the caller passes them, so later changes to
 * those lists show through the getters, and any of them may be null if passed so. developmentUnit
 * is kept here apart from the Property's own flag.
 */
package com.project.vivareal.pojos;

import java.util.List;

/** What the analytics events need of a listing beside the Property's own fields. */
public class PropertyMetadata {

    private String businessType;
    private boolean developmentUnit;
    private String advertiserId;
    private String legacyAdvertiserId;
    private List<Integer> suites;
    private List<Long> areas;
    private List<String> amenities;
    private List<String> campaignTrackIds;

    /**
     * Takes every value in one call, in the order of the fields; the suites, areas, amenities and
     * campaign track id lists are not copied.
     */
    public PropertyMetadata(String businessType, boolean developmentUnit, String advertiserId, String legacyAdvertiserId,
                            List<Integer> suites, List<Long> areas, List<String> amenities, List<String> campaignTrackIds) {
        this.businessType = businessType;
        this.developmentUnit = developmentUnit;
        this.advertiserId = advertiserId;
        this.legacyAdvertiserId = legacyAdvertiserId;
        this.suites = suites;
        this.areas = areas;
        this.amenities = amenities;
        this.campaignTrackIds = campaignTrackIds;
    }

    public String getBusinessType() {
        return businessType;
    }

    public boolean isDevelopmentUnit() {
        return developmentUnit;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public String getLegacyAdvertiserId() {
        return legacyAdvertiserId;
    }

    public List<Integer> getSuites() {
        return suites;
    }

    /**
     * Areas are whole numbers as Long, unlike the Property's double area.
     */
    public List<Long> getAreas() {
        return areas;
    }

    public List<String> getAmenities() {
        return amenities;
    }

    public List<String> getCampaignTrackIds() {
        return campaignTrackIds;
    }
}
