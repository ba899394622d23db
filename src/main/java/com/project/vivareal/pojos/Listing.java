/*
 * Gson model for a listing read from JSON, holding address, contact, descriptive text, status and
 * type enums, media, pricing, promotions, timestamps, and lists of counts and areas. Each
 * @SerializedName repeats the field name, so JSON keys match the Java names exactly, and @Expose
 * marks every field for Gson setups that require it. Accessors return and store the field values
 * directly. The lists handed out are therefore the same instances held here, and changes made
 * through them affect this object.
 */
package com.project.vivareal.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.project.vivareal.core.enums.DisplayAddress;
import com.project.vivareal.core.enums.ListingStatus;
import com.project.vivareal.core.enums.ListingType;
import com.project.vivareal.core.enums.UnityType;

import java.util.Calendar;
import java.util.List;

public class Listing {
    @SerializedName("address")
    @Expose
    public Address address;
    /**
     * The explicit null initialisers equal the default, so any list key missing from the JSON
     * leaves a null list; callers must check before iterating.
     */
    @SerializedName("amenities")
    @Expose
    public List<String> amenities = null;
    /**
     * Counts and areas are lists rather than single numbers, so one listing can report several
     * values, for example bedrooms [2, 3].
     */
    @SerializedName("bathrooms")
    @Expose
    public List<Integer> bathrooms = null;
    @SerializedName("bedrooms")
    @Expose
    public List<Integer> bedrooms = null;
    @SerializedName("condominiumName")
    @Expose
    public String condominiumName;
    /**
     * Kept as a free string, so any value from the JSON is accepted.
     */
    @SerializedName("constructionStatus")
    @Expose
    public String constructionStatus;
    @SerializedName("contact")
    @Expose
    public Contact contact;
    @SerializedName("createdAt")
    @Expose
    public Calendar createdAt;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("displayAddress")
    @Expose
    public DisplayAddress displayAddress;
    @SerializedName("externalId")
    @Expose
    public String externalId;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("images")
    @Expose
    public List<String> images = null;
    @SerializedName("listingStatus")
    @Expose
    public ListingStatus listingStatus;
    @SerializedName("listingType")
    @Expose
    public ListingType listingType;
    @SerializedName("logoUrl")
    @Expose
    public String logoUrl;
    @SerializedName("parkingSpaces")
    @Expose
    public List<Integer> parkingSpaces = null;
    /**
     * Pricing entries and promotions are nested model objects parsed element by element.
     */
    @SerializedName("pricingInfos")
    @Expose
    public List<PricingInfo> pricingInfos = null;
    @SerializedName("promotions")
    @Expose
    public List<ListingPromotion> promotions = null;
    /**
     * propertyType and publicationType stay strings, so unknown values pass through unchanged.
     */
    @SerializedName("propertyType")
    @Expose
    public String propertyType;
    @SerializedName("publicationType")
    @Expose
    public String publicationType;
    /**
     * Primitive boolean: a missing key leaves it false rather than null.
     */
    @SerializedName("showPrice")
    @Expose
    public boolean showPrice;
    @SerializedName("suites")
    @Expose
    public List<Integer> suites = null;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("totalAreas")
    @Expose
    public List<Integer> totalAreas = null;
    /**
     * Elements are enum constants; an unknown name in the array becomes a null element.
     */
    @SerializedName("unitTypes")
    @Expose
    public List<UnityType> unitTypes = null;
    /**
     * A missing timestamp leaves the Calendar null.
     */
    @SerializedName("updatedAt")
    @Expose
    public Calendar updatedAt;
    /**
     * As in the other numeric lists, elements are boxed Integers, so a JSON null inside the array
     * becomes a null element that throws when unboxed.
     */
    @SerializedName("usableAreas")
    @Expose
    public List<Integer> usableAreas = null;

    public Address getAddress() {
        return address;
    }

    public List<String> getAmenities() {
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

    public String getConstructionStatus() {
        return constructionStatus;
    }

    public Contact getContact() {
        return contact;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public DisplayAddress getDisplayAddress() {
        return displayAddress;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public ListingStatus getListingStatus() {
        return listingStatus;
    }

    public ListingType getListingType() {
        return listingType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<Integer> getParkingSpaces() {
        return parkingSpaces;
    }

    public List<PricingInfo> getPricingInfos() {
        return pricingInfos;
    }

    public List<ListingPromotion> getPromotions() {
        return promotions;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getPublicationType() {
        return publicationType;
    }

    /**
     * Named getShowPrice rather than isShowPrice; it returns the primitive, so false covers both
     * an explicit false and an absent key.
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

    public List<Integer> getTotalAreas() {
        return totalAreas;
    }

    /**
     * Returns the held list itself, which may be null or contain null entries.
     */
    public List<UnityType> getUnitTypes() {
        return unitTypes;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public List<Integer> getUsableAreas() {
        return usableAreas;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAmenities(List<String> amenities) {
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

    public void setConstructionStatus(String constructionStatus) {
        this.constructionStatus = constructionStatus;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayAddress(DisplayAddress displayAddress) {
        this.displayAddress = displayAddress;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setListingStatus(ListingStatus listingStatus) {
        this.listingStatus = listingStatus;
    }

    public void setListingType(ListingType listingType) {
        this.listingType = listingType;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setParkingSpaces(List<Integer> parkingSpaces) {
        this.parkingSpaces = parkingSpaces;
    }

    /**
     * Replaces the reference; the list passed in is stored without copying.
     */
    public void setPricingInfos(List<PricingInfo> pricingInfos) {
        this.pricingInfos = pricingInfos;
    }

    public void setPromotions(List<ListingPromotion> promotions) {
        this.promotions = promotions;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setPublicationType(String publicationType) {
        this.publicationType = publicationType;
    }

    /**
     * Setting false here has the same effect as a JSON payload without the key.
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

    public void setTotalAreas(List<Integer> totalAreas) {
        this.totalAreas = totalAreas;
    }

    public void setUnitTypes(List<UnityType> unitTypes) {
        this.unitTypes = unitTypes;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Like every setter here, it assigns without validation, so null or empty lists are accepted.
     */
    public void setUsableAreas(List<Integer> usableAreas) {
        this.usableAreas = usableAreas;
    }
}
