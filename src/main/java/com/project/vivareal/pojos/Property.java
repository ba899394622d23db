/*
 * Holds one listing's data in private fields behind getters and setters, and derives the display
 * texts from them: prices pick sale or rent by businessId, addresses join their non-empty parts,
 * and counts show a single value or, for a development unit, a from–to range. Identity in equals
 * and hashCode rests on propertyId alone. Parcelling writes the whole object, nested lists
 * included, as one Gson JSON string and reads it back the same way.
 */
package com.project.vivareal.pojos;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.project.vivareal.R;
import com.project.vivareal.core.common.FormatMoneyUtil;
import com.project.vivareal.core.enums.ListingStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's listing: what the cards, the details screen, the stores and the jobs read of one
 * listing, with the user's own marks on it (saved, contacted). Built from the SDK's Listing by
 * ListingPropertyMapper; parcelled as JSON.
 */
public class Property implements Parcelable {

    /**
     * The listing's identity: equals and hashCode use this id alone, so changing it on an object
     * already stored in a HashSet or a HashMap key loses it there.
     */
    private String propertyId;
    private String listingType;
    /**
     * Picks the price branch: "VENTA" gives the sale price, "RENTA" the rent, and any other value,
     * "VENTA_RENTA" or null included, chooses between both in getDoublePriceValue and isRent.
     */
    private String businessId;
    /**
     * Switches the count texts to from–to ranges and makes getInitialArea return areaFrom.
     */
    private boolean developmentUnit;
    /**
     * Starts as ACTIVE; after a Parcel round trip a null status also comes back as ACTIVE, because
     * Gson leaves out null fields when writing and this initialiser runs when reading.
     */
    private ListingStatus listingStatus = ListingStatus.ACTIVE;
    private boolean deleted;
    private String propertyTypeId;
    private String propertyTypeName;
    private String title;
    private String legend;
    private String siteUrl;
    /**
     * Starts empty rather than null, so a listing with no photos shows zero pages; getNumImages
     * also returns 0 if setImages stores null.
     */
    private String[] images = new String[0];
    private String videoUrl;
    /**
     * Campaigns start as an empty list, while similarListings and developmentUnitGroupList below
     * start null, so readers must check those two.
     */
    private List<Campaign> campaigns = new ArrayList<>();
    private Promotion promotion;
    /**
     * Holds whole Property objects, so the parcel of this listing carries its similar listings'
     * JSON nested inside its own.
     */
    private List<Property> similarListings;
    private List<DevelopmentUnitGroup> developmentUnitGroupList;
    private String constructionStatus;
    private List<String> additionalFeatures = new ArrayList<>();
    private PropertyMetadata metadata;

    private String account;
    /**
     * The details screen sends this value, not account, as the lead's account number.
     */
    private String accountLegacy;
    private String accountName;
    private String accountLogo;
    /**
     * The details screen passes contactPhoneNumber to LeadDispatcherActivity along with a
     * one-click lead.
     */
    private String contactPhoneNumber;
    private String contactCellPhoneNumber;

    /**
     * When false, getPriceValue returns "" whatever the prices are, and getPriceText shows the
     * consult-price label.
     */
    private boolean priceVisible = true;
    /**
     * A price of zero or less counts as absent in isRent, getDoublePriceValue and getPriceValue.
     */
    private double salePrice;
    private double rentPrice;
    private String rentPeriod;
    private double priceFrom;
    /**
     * condominiumPrice and iptu are whole numbers with setters, read back through
     * getCondominiumPriceInteger and getIptuInteger.
     */
    private int condominiumPrice;
    private int iptu;

    /**
     * area is a double, but the area text shows only its whole part; the From and To fields below
     * hold a development unit's ranges.
     */
    private double area;
    private int areaFrom;
    private int areaTo;
    private int rooms;
    private int roomsFrom;
    private int roomsTo;
    private int bathrooms;
    private int bathroomsFrom;
    private int bathroomsUpTo;
    private int garages;
    private int parkingSpotsFrom;
    private int parkingSpotsTo;

    private double latitude;
    private double longitude;
    private String precisionOfLocation;
    /**
     * Starts true; when false, getStreetAndNumber returns null, so every address text leaves out
     * street and number and keeps the neighborhood, city and state.
     */
    private boolean showAddress = true;
    private String street;
    private String streetNumber;
    private String neighborhoodName;
    private String zoneName;
    private String cityName;
    private String stateName;
    private String countryName;
    private String locationId;

    /**
     * The user's marks, set only through the setters; the details screen also sets contacted in
     * memory after a lead returns RESULT_OK.
     */
    private boolean saved;
    private long savedDate;
    private boolean contacted;
    private long contactDate;
    private boolean feedbackGiven;
    private String leadId;

    /**
     * Gson uses this constructor when reading a parcel, so the field initialisers above supply the
     * defaults for any field the JSON lacks.
     */
    public Property() {
    }

    public static final Creator<Property> CREATOR = new Creator<Property>() {
        @Override
        public Property createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel and rebuilds the whole listing from
            // it with Gson.
            return new Gson().fromJson(in.readString(), Property.class);
        }

        @Override
        public Property[] newArray(int size) {
            return new Property[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object, nested similar listings included, as one JSON string;
        // createFromParcel must read exactly one string to match.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public boolean equals(Object o) {
        // Two listings are equal when their ids match, including when both ids are null; no other
        // field counts.
        return o instanceof Property && TextUtils.equals(propertyId, ((Property) o).propertyId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
        return propertyId == null ? 0 : propertyId.hashCode();
    }

    // Texts built of the fields

    public boolean isRent() {
        // Java evaluates && before ||, so this is true for every "RENTA" listing, and for a
        // "VENTA_RENTA" one only when its rent is above 0 and its sale price is not; for example
        // VENTA_RENTA with rent 1500 and sale 0 is a rental, while with rent 1500 and sale 300000
        // it is not.
        return "RENTA".equals(businessId) || "VENTA_RENTA".equals(businessId) && rentPrice > 0 && salePrice <= 0;
    }

    /** The sale price of a sale listing, the rent of a rental; a listing for both gives the one asked for. */
    public double getDoublePriceValue(boolean isSale) {
        // Single-business listings ignore isSale and return their one price, even when it is 0.
        if ("VENTA".equals(businessId)) {
            return salePrice;
        }
        if ("RENTA".equals(businessId)) {
            return rentPrice;
        }
        // With sale 300000 and rent 1500, isSale true gives 300000 and false gives 1500; with sale
        // 0 and rent 1500 both give 1500; with rent 0 the sale price is returned whatever isSale
        // is.
        return isSale && salePrice > 0 || rentPrice <= 0 ? salePrice : rentPrice;
    }

    public String getPriceValue(boolean isSale) {
        double price = getDoublePriceValue(isSale);
        // Only a visible price above 0 is formatted by FormatMoneyUtil; otherwise "" comes back,
        // so callers can test isEmpty, as getPriceText does.
        return priceVisible && price > 0 ? FormatMoneyUtil.formatMoney(price) : "";
    }

    public String getPriceText(Context context, boolean isSale) {
        String price = getPriceValue(isSale);
        // An empty price, whether hidden or zero, is replaced by the consult-price label from the
        // resources.
        return price.isEmpty() ? context.getString(R.string.label_consult_price) : price;
    }

    public String getMainTitle(Context context) {
        // TextUtils.isEmpty treats null and "" alike, so a missing title falls back to the type
        // name, which may itself be null.
        return TextUtils.isEmpty(title) ? propertyTypeName : title;
    }

    public String getDevelopmentMainTitle(Context context) {
        // Developments fall back to the label_lancamento resource instead of the type name.
        return TextUtils.isEmpty(title) ? context.getString(R.string.label_lancamento) : title;
    }

    /**
     * Keeps only the non-null, non-empty parts and joins them with ", " in the given order; with
     * none left it returns "". For example, null, "Centro", "Rio", null gives "Centro, Rio".
     */
    private static String join(String... parts) {
        List<String> present = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                present.add(part);
            }
        }
        return TextUtils.join(", ", present);
    }

    public String getAddress() {
        // Street and number count as one part, so "Rua A, 10", "Centro", "Rio", "RJ" join to "Rua
        // A, 10, Centro, Rio, RJ".
        return join(getStreetAndNumber(), neighborhoodName, cityName, stateName);
    }

    private String getStreetAndNumber() {
        // Returns null, which join skips, when the address is hidden or there is no street; a
        // missing number leaves the street on its own.
        if (!showAddress || TextUtils.isEmpty(street)) {
            return null;
        }
        return TextUtils.isEmpty(streetNumber) ? street : street + ", " + streetNumber;
    }

    public String getAddressAndNeighborhood() {
        // The details screen shows this as its address title and getNeighborhoodAndCity as the
        // subtitle.
        return join(getStreetAndNumber(), neighborhoodName);
    }

    public String getNeighborhoodAndCity() {
        return join(neighborhoodName, cityName);
    }

    /**
     * A single listing shows its value truncated toward zero, so area 72.9 gives "72" and 0 gives
     * "0"; a development unit shows "2 - 4" when to exceeds from, else from alone, so from 3 and
     * to 0 gives "3".
     */
    private static String range(double value, int from, int to, boolean development) {
        if (!development) {
            return String.valueOf((long) value);
        }
        return to > from ? from + " - " + to : String.valueOf(from);
    }

    public String getAreaText() {
        return range(area, areaFrom, areaTo, developmentUnit);
    }

    public String getFormattedArea() {
        // Appends the square-metre unit after a space, for example "72 m²" or "60 - 90 m²".
        return getAreaText() + " m²";
    }

    public String getRoomsText() {
        return range(rooms, roomsFrom, roomsTo, developmentUnit);
    }

    public String getBathroomsText() {
        return range(bathrooms, bathroomsFrom, bathroomsUpTo, developmentUnit);
    }

    public String getGaragesText() {
        // Garages pair with the parkingSpots range fields.
        return range(garages, parkingSpotsFrom, parkingSpotsTo, developmentUnit);
    }

    public boolean hasArea() {
        // True when any one of the single value or the two range ends is above 0, whether or not
        // developmentUnit is set.
        return area > 0 || areaFrom > 0 || areaTo > 0;
    }

    public boolean hasRooms() {
        return rooms > 0 || roomsFrom > 0 || roomsTo > 0;
    }

    public boolean hasBathrooms() {
        return bathrooms > 0 || bathroomsFrom > 0 || bathroomsUpTo > 0;
    }

    public boolean hasGarages() {
        return garages > 0 || parkingSpotsFrom > 0 || parkingSpotsTo > 0;
    }

    public int getNumImages() {
        // Counts a null array as 0, while getImages returns the array as stored.
        return images == null ? 0 : images.length;
    }

    public int getCondominiumPriceInteger() {
        return condominiumPrice;
    }

    public int getIptuInteger() {
        return iptu;
    }

    public double getInitialArea() {
        // A development unit gives the low end of its area range, any other listing its single
        // area.
        return developmentUnit ? areaFrom : area;
    }

    // Accessors

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getListingType() {
        return listingType;
    }

    public void setListingType(String listingType) {
        this.listingType = listingType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public boolean isDevelopmentUnit() {
        return developmentUnit;
    }

    public void setDevelopmentUnit(boolean developmentUnit) {
        this.developmentUnit = developmentUnit;
    }

    public ListingStatus getListingStatus() {
        return listingStatus;
    }

    public void setListingStatus(ListingStatus listingStatus) {
        this.listingStatus = listingStatus;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getPropertyTypeId() {
        return propertyTypeId;
    }

    public void setPropertyTypeId(String propertyTypeId) {
        this.propertyTypeId = propertyTypeId;
    }

    public String getPropertyTypeName() {
        return propertyTypeName;
    }

    public void setPropertyTypeName(String propertyTypeName) {
        this.propertyTypeName = propertyTypeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLegend() {
        return legend;
    }

    public void setLegend(String legend) {
        this.legend = legend;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        // Stores the given array itself, so later changes to that array show in this listing.
        this.images = images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<Campaign> campaigns) {
        this.campaigns = campaigns;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public List<Property> getSimilarListings() {
        return similarListings;
    }

    public void setSimilarListings(List<Property> similarListings) {
        this.similarListings = similarListings;
    }

    public List<DevelopmentUnitGroup> getDevelopmentUnitGroupList() {
        return developmentUnitGroupList;
    }

    public void setDevelopmentUnitGroupList(List<DevelopmentUnitGroup> developmentUnitGroupList) {
        this.developmentUnitGroupList = developmentUnitGroupList;
    }

    public String getConstructionStatus() {
        return constructionStatus;
    }

    public void setConstructionStatus(String constructionStatus) {
        this.constructionStatus = constructionStatus;
    }

    public List<String> getAdditionalFeatures() {
        return additionalFeatures;
    }

    public void setAdditionalFeatures(List<String> additionalFeatures) {
        this.additionalFeatures = additionalFeatures;
    }

    public PropertyMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(PropertyMetadata metadata) {
        this.metadata = metadata;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountLegacy() {
        return accountLegacy;
    }

    public void setAccountLegacy(String accountLegacy) {
        this.accountLegacy = accountLegacy;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountLogo() {
        return accountLogo;
    }

    public void setAccountLogo(String accountLogo) {
        this.accountLogo = accountLogo;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getContactCellPhoneNumber() {
        return contactCellPhoneNumber;
    }

    public void setContactCellPhoneNumber(String contactCellPhoneNumber) {
        this.contactCellPhoneNumber = contactCellPhoneNumber;
    }

    public boolean isPriceVisible() {
        return priceVisible;
    }

    public void setPriceVisible(boolean priceVisible) {
        this.priceVisible = priceVisible;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(double rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getRentPeriod() {
        return rentPeriod;
    }

    public void setRentPeriod(String rentPeriod) {
        this.rentPeriod = rentPeriod;
    }

    public double getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(double priceFrom) {
        this.priceFrom = priceFrom;
    }

    public void setCondominiumPrice(int condominiumPrice) {
        this.condominiumPrice = condominiumPrice;
    }

    public void setIptu(int iptu) {
        this.iptu = iptu;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public int getAreaFrom() {
        return areaFrom;
    }

    public void setAreaFrom(int areaFrom) {
        this.areaFrom = areaFrom;
    }

    public int getAreaTo() {
        return areaTo;
    }

    public void setAreaTo(int areaTo) {
        this.areaTo = areaTo;
    }

    public int getRooms() {
        return rooms;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public int getRoomsFrom() {
        return roomsFrom;
    }

    public void setRoomsFrom(int roomsFrom) {
        this.roomsFrom = roomsFrom;
    }

    public int getRoomsTo() {
        return roomsTo;
    }

    public void setRoomsTo(int roomsTo) {
        this.roomsTo = roomsTo;
    }

    public int getBathrooms() {
        return bathrooms;
    }

    public void setBathrooms(int bathrooms) {
        this.bathrooms = bathrooms;
    }

    public int getBathroomsFrom() {
        return bathroomsFrom;
    }

    public void setBathroomsFrom(int bathroomsFrom) {
        this.bathroomsFrom = bathroomsFrom;
    }

    public int getBathroomsUpTo() {
        return bathroomsUpTo;
    }

    public void setBathroomsUpTo(int bathroomsUpTo) {
        this.bathroomsUpTo = bathroomsUpTo;
    }

    public int getGarages() {
        return garages;
    }

    public void setGarages(int garages) {
        this.garages = garages;
    }

    public int getParkingSpotsFrom() {
        return parkingSpotsFrom;
    }

    public void setParkingSpotsFrom(int parkingSpotsFrom) {
        this.parkingSpotsFrom = parkingSpotsFrom;
    }

    public int getParkingSpotsTo() {
        return parkingSpotsTo;
    }

    public void setParkingSpotsTo(int parkingSpotsTo) {
        this.parkingSpotsTo = parkingSpotsTo;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPrecisionOfLocation() {
        return precisionOfLocation;
    }

    public void setPrecisionOfLocation(String precisionOfLocation) {
        this.precisionOfLocation = precisionOfLocation;
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public void setNeighborhoodName(String neighborhoodName) {
        this.neighborhoodName = neighborhoodName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public long getSavedDate() {
        return savedDate;
    }

    public void setSavedDate(long savedDate) {
        this.savedDate = savedDate;
    }

    public boolean isContacted() {
        return contacted;
    }

    public void setContacted(boolean contacted) {
        this.contacted = contacted;
    }

    public long getContactDate() {
        return contactDate;
    }

    public void setContactDate(long contactDate) {
        this.contactDate = contactDate;
    }

    public boolean isFeedbackGiven() {
        return feedbackGiven;
    }

    public void setFeedbackGiven(boolean feedbackGiven) {
        this.feedbackGiven = feedbackGiven;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }
}
