/*
 * Gson data model of a listing record, with each field mapped to a JSON key by @SerializedName.
 * Every field carries @Expose, so it is also kept when Gson is configured to skip fields without
 * that annotation. The getters and setters only read and write fields, with no validation or
 * copying. List fields start as null, so a key missing from the JSON leaves its getter returning
 * null rather than an empty list.
 */
package com.project.vivareal.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Child {

    /**
     * Typed as List<Object>, so Gson fills it with generic values such as maps, strings and
     * doubles instead of typed objects.
     */
    @SerializedName("amenities")
    @Expose
    public List<Object> amenities = null;
    /**
     * A list of numbers rather than a single count; null when the key is absent.
     */
    @SerializedName("bathrooms")
    @Expose
    public List<Integer> bathrooms = null;
    @SerializedName("bedrooms")
    @Expose
    public List<Integer> bedrooms = null;
    /**
     * Null when the JSON has no condominiumName key.
     */
    @SerializedName("condominiumName")
    @Expose
    public String condominiumName;
    /**
     * Nested object deserialized by Gson into Contact; null when absent.
     */
    @SerializedName("contact")
    @Expose
    public Contact contact;
    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    @SerializedName("createdAt")
    @Expose
    public String createdAt;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("displayAddress")
    @Expose
    public String displayAddress;
    @SerializedName("externalId")
    @Expose
    public String externalId;
    @SerializedName("feedsId")
    @Expose
    public String feedsId;
    @SerializedName("highlights")
    @Expose
    public String highlights;
    /**
     * Identifier kept as a String, whatever form the JSON value takes as text.
     */
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Same list-of-numbers shape as bathrooms and bedrooms.
     */
    @SerializedName("usableAreas")
    @Expose
    public List<Integer> usableAreas = null;
    @SerializedName("videos")
    @Expose
    public List<Object> videos = null;
    /**
     * List of strings; null when the key is absent.
     */
    @SerializedName("unitTypes")
    @Expose
    public List<String> unitTypes = null;
    @SerializedName("parkingSpaces")
    @Expose
    public List<Integer> parkingSpaces = null;
    @SerializedName("images")
    @Expose
    public List<String> images = null;
    @SerializedName("suites")
    @Expose
    public List<Integer> suites = null;
    @SerializedName("listingStatus")
    @Expose
    public String listingStatus;
    @SerializedName("listingType")
    @Expose
    public String listingType;
    @SerializedName("logoUrl")
    @Expose
    public String logoUrl;
    /**
     * Stored as a plain string; this class does not resolve it to another object.
     */
    @SerializedName("parentId")
    @Expose
    public String parentId;
    @SerializedName("propertyType")
    @Expose
    public String propertyType;
    @SerializedName("providerId")
    @Expose
    public String providerId;
    /**
     * Primitive boolean, so it reads false when the key is absent.
     */
    @SerializedName("showPrice")
    @Expose
    public boolean showPrice;
    @SerializedName("publicationType")
    @Expose
    public String publicationType;
    /**
     * Boxed Integer, so a missing key leaves null instead of 0.
     */
    @SerializedName("publisherId")
    @Expose
    public Integer publisherId;
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * Like amenities, elements are generic Gson values because the element type is Object.
     */
    @SerializedName("totalAreas")
    @Expose
    public List<Object> totalAreas = null;
    @SerializedName("promotions")
    @Expose
    public List<Object> promotions = null;
    /**
     * Each element is deserialized into a typed PricingInfo.
     */
    @SerializedName("pricingInfos")
    @Expose
    public List<PricingInfo> pricingInfos = null;

    /**
     * Returns the stored list itself, so changes made by the caller change this model.
     */
    public List<Object> getAmenities() {
        return amenities;
    }

    public List<Integer> getBathrooms() {
        return bathrooms;
    }

    public List<Integer> getBedrooms() {
        return bedrooms;
    }

    public String getCondominiumName() {
        return condominiumName;
    }

    public Contact getContact() {
        return contact;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getFeedsId() {
        return feedsId;
    }

    public String getHighlights() {
        return highlights;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getListingStatus() {
        return listingStatus;
    }

    public String getListingType() {
        return listingType;
    }


    public String getLogoUrl() {
        return logoUrl;
    }

    public String getParentId() {
        return parentId;
    }

    public List<Integer> getParkingSpaces() {
        return parkingSpaces;
    }

    /**
     * The stored list is returned directly; it is null when the JSON had no pricingInfos key.
     */
    public List<PricingInfo> getPricingInfos() {
        return pricingInfos;
    }

    public List<Object> getPromotions() {
        return promotions;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getPublicationType() {
        return publicationType;
    }

    /**
     * May return null; unboxing it into an int throws NullPointerException.
     */
    public Integer getPublisherId() {
        return publisherId;
    }

    /**
     * Named getShowPrice rather than isShowPrice; returns false when the JSON did not set the
     * flag.
     */
    public boolean getShowPrice() {
        return showPrice;
    }

    public List<Integer> getSuites() {
        return suites;
    }

    public String getTitle() {
        return title;
    }

    public List<Object> getTotalAreas() {
        return totalAreas;
    }

    public List<String> getUnitTypes() {
        return unitTypes;
    }

    public List<Integer> getUsableAreas() {
        return usableAreas;
    }

    public List<Object> getVideos() {
        return videos;
    }

    /**
     * Stores the given reference as is; no copy is made.
     */
    public void setAmenities(List<Object> amenities) {
        this.amenities = amenities;
    }

    public void setBathrooms(List<Integer> bathrooms) {
        this.bathrooms = bathrooms;
    }

    public void setBedrooms(List<Integer> bedrooms) {
        this.bedrooms = bedrooms;
    }

    public void setCondominiumName(String condominiumName) {
        this.condominiumName = condominiumName;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayAddress(String displayAddress) {
        this.displayAddress = displayAddress;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setFeedsId(String feedsId) {
        this.feedsId = feedsId;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setListingStatus(String listingStatus) {
        this.listingStatus = listingStatus;
    }

    public void setListingType(String listingType) {
        this.listingType = listingType;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParkingSpaces(List<Integer> parkingSpaces) {
        this.parkingSpaces = parkingSpaces;
    }

    public void setPricingInfos(List<PricingInfo> pricingInfos) {
        this.pricingInfos = pricingInfos;
    }

    public void setPromotions(List<Object> promotions) {
        this.promotions = promotions;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setPublicationType(String publicationType) {
        this.publicationType = publicationType;
    }

    public void setPublisherId(Integer publisherId) {
        this.publisherId = publisherId;
    }

    /**
     * Sets the primitive flag directly; false is both the default and the absent-key value.
     */
    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setSuites(List<Integer> suites) {
        this.suites = suites;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalAreas(List<Object> totalAreas) {
        this.totalAreas = totalAreas;
    }

    public void setUnitTypes(List<String> unitTypes) {
        this.unitTypes = unitTypes;
    }

    public void setUsableAreas(List<Integer> usableAreas) {
        this.usableAreas = usableAreas;
    }

    public void setVideos(List<Object> videos) {
        this.videos = videos;
    }

}
