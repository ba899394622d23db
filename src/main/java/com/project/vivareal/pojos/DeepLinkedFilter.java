/*
 * Search filter parsed from a deep link: a location path, optional coordinates, and minimum or
 * range values for area, rooms, bathrooms, garages and price. The constructor parses the
 * coordinate strings into Doubles only when they are non-empty, so validFilter is true only when
 * both were supplied. locationName derives a display name from the ">"-separated location path.
 * toString includes both of these derived values.
 */
package com.project.vivareal.pojos;

import android.text.TextUtils;

/**
 * Filter options carried by a deep link.
 */
public class DeepLinkedFilter {
    /**
     * Integer filters default to 0 when never set.
     */
    public int areaFrom;
    public int areaUpTo;
    public int bathroomsFrom;
    public String bussiness;
    public boolean development;
    /**
     * Prices are kept as strings, as received, with no numeric parsing here.
     */
    public String finalPrice;
    public int garagesFrom;
    public String initialPrice;
    public String propertyTypeId;
    public int roomsFrom;
    /**
     * Boxed so that null means no coordinate was supplied; validFilter depends on this.
     */
    public Double latitude;
    public Double longitude;
    public String location;

    public DeepLinkedFilter(String location, String latitudeString, String longitudeString) {
        this.location = location;
        if(!TextUtils.isEmpty(latitudeString)) {
            // Double.valueOf throws NumberFormatException for a non-numeric string; "-23.5"
            // becomes -23.5.
            latitude = Double.valueOf(latitudeString);
        }
        if(!TextUtils.isEmpty(longitudeString)) {
            longitude = Double.valueOf(longitudeString);
        }
    }

    public int getAreaFrom() {
        return areaFrom;
    }

    public int getAreaUpTo() {
        return areaUpTo;
    }

    public int getBathroomsFrom() {
        return bathroomsFrom;
    }

    public String getBussiness() {
        return bussiness;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public int getGaragesFrom() {
        return garagesFrom;
    }

    public String getInitialPrice() {
        return initialPrice;
    }

    public Double getLatitude() {
        return latitude;
    }

    /**
     * Returns the raw path, the same field that locationName splits.
     */
    public String getLocationId() {
        return location;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPropertyTypeId() {
        return propertyTypeId;
    }

    public int getRoomsFrom() {
        return roomsFrom;
    }

    public boolean isDevelopment() {
        return development;
    }

    public String locationName() {
        // location must be non-null. For example, "a>b>NULL" splits into ["a", "b", "NULL"].
        String[] locations = location.split(">");

        // last path segment that is not "NULL"
        for (int i = locations.length - 1; i >= 0; i--) {
            // The uppercase comparison also skips "null" and "Null"; segments are not trimmed, so
            // " NULL" counts as a name. In the example, "NULL" is skipped and "b" is returned.
            if (!locations[i].toUpperCase().contentEquals("NULL")) {
                return locations[i];
            }
        }

        // Reached only when every segment is some case of "NULL".
        return "";
    }

    public void setAreaFrom(int areaFrom) {
        this.areaFrom = areaFrom;
    }

    public void setAreaUpTo(int areaUpTo) {
        this.areaUpTo = areaUpTo;
    }

    public void setBathroomsFrom(int bathroomsFrom) {
        this.bathroomsFrom = bathroomsFrom;
    }

    public void setBussiness(String bussiness) {
        this.bussiness = bussiness;
    }

    public void setDevelopment(boolean development) {
        this.development = development;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setGaragesFrom(int garagesFrom) {
        this.garagesFrom = garagesFrom;
    }

    public void setInitialPrice(String initialPrice) {
        this.initialPrice = initialPrice;
    }

    public void setPropertyTypeId(String propertyTypeId) {
        this.propertyTypeId = propertyTypeId;
    }

    public void setRoomsFrom(int roomsFrom) {
        this.roomsFrom = roomsFrom;
    }

    @Override
    public String toString() {
        // Calls locationName(), so location must be non-null before this is used.
        return "DeepLinkedFilter{" +
                "latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", location='" + location + '\'' +
                ", valid='" + validFilter() + '\'' +
                ", locationName='" + locationName() + '\'' +
                ", bathroomsFrom='" + bathroomsFrom + '\'' +
                ", garagesFrom='" + garagesFrom + '\'' +
                ", roomsFrom='" + roomsFrom + '\'' +
                ", initialPrice='" + initialPrice + '\'' +
                ", finalPrice='" + finalPrice + '\'' +
                ", areaUpTo='" + areaUpTo + '\'' +
                ", areaFrom='" + areaFrom + '\'' +
                '}';
    }

    /**
     * Checks only the two coordinates; location and the range fields play no part.
     */
    public boolean validFilter() {
        return latitude != null && longitude != null;
    }
}
