/*
 * Holds the criteria of a property search as a serializable object and turns them into a
 * FilterParams built through its Builder. Screens set the public fields or call the setters. The
 * static label arrays let pickers map between a stored value and a list position through
 * getAreaPosition, getPricePosition and their formatted variants. Price lookups choose the sale or
 * rent array from businessId, so businessId must be set before they run. toFilterParams copies the
 * counts, areas, amenities and flags, applies the order code through orderBy, and adds a viewport
 * or an address list plus price bounds parsed from the price strings.
 */
package com.project.vivareal.pojos;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.jalderex.core.domain.entity.Viewport;
import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.entity.filters.FilterRule;
import com.jalderex.core.domain.entity.listing.Point;
import com.project.vivareal.core.common.FilterBuilder;
import com.project.vivareal.core.enums.ListingType;
import com.project.vivareal.core.npv.ListingPropertyMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertyFilter implements Serializable {

    /**
     * Carries a leading space, so getAreaPosition strips it from "30 m²" to leave "30" for
     * Integer.parseInt.
     */
    public static final String SQUARE_METERS = " m²";

    public static final String BUSINESS_VENTA_RENTA = "VENTA_RENTA";
    /**
     * Only this value switches price lookups to ARRAY_SELL_PRICES; VENTA_RENTA and RENTA both use
     * the rent array.
     */
    public static final String BUSINESS_VENTA = "VENTA";
    public static final String BUSINESS_RENTA = "RENTA";
    public static final String LABEL_ANY = "Qualquer";

    /**
     * The first and last entries of each label array are LABEL_ANY. A lookup that finds no match
     * returns 0, which is the leading LABEL_ANY. getAreaPosition skips both ends because they
     * would not parse as numbers.
     */
    public static final String[] ARRAY_AREA = {LABEL_ANY, "30 m²", "40 m²", "50 m²", "60 m²", "70 m²", "80 m²", "90 m²", "100 m²", "110 m²", "120 m²", "150 m²", "240 m²", "360 m²", "480 m²", "600 m²", LABEL_ANY};
    /**
     * Labels use a dot as the thousands separator; getPricePosition strips every non-digit, so "R$
     * 100.000" compares as "100000".
     */
    public static final String[] ARRAY_SELL_PRICES = {LABEL_ANY, "R$ 50.000", "R$ 75.000", "R$ 100.000", "R$ 125.000", "R$ 150.000", "R$ 175.000", "R$ 200.000", "R$ 225.000", "R$ 250.000", "R$ 275.000", "R$ 300.000", "R$ 325.000", "R$ 350.000", "R$ 375.000", "R$ 400.000", "R$ 425.000", "R$ 450.000", "R$ 475.000", "R$ 500.000", "R$ 550.000", "R$ 600.000", "R$ 650.000", "R$ 700.000", "R$ 750.000", "R$ 800.000", "R$ 850.000", "R$ 900.000", "R$ 950.000", "R$ 1.000.000", "R$ 1.100.000", "R$ 1.200.000", "R$ 1.300.000", "R$ 1.400.000", "R$ 1.500.000", "R$ 1.600.000", "R$ 1.700.000", "R$ 1.800.000", "R$ 1.900.000", "R$ 2.000.000", "R$ 2.200.000", "R$ 2.400.000", "R$ 2.600.000", "R$ 2.800.000", "R$ 3.000.000", "R$ 3.200.000", "R$ 3.400.000", "R$ 3.600.000", "R$ 3.800.000", "R$ 4.000.000", LABEL_ANY};
    public static final String[] ARRAY_RENT_PRICES = {LABEL_ANY, "R$ 500", "R$ 600", "R$ 700", "R$ 800", "R$ 900", "R$ 1.000", "R$ 1.100", "R$ 1.200", "R$ 1.300", "R$ 1.400", "R$ 1.500", "R$ 1.600", "R$ 1.700", "R$ 1.800", "R$ 1.900", "R$ 2.000", "R$ 2.100", "R$ 2.200", "R$ 2.300", "R$ 2.400", "R$ 2.500", "R$ 2.600", "R$ 2.700", "R$ 2.800", "R$ 2.900", "R$ 3.000", "R$ 3.100", "R$ 3.200", "R$ 3.300", "R$ 3.400", "R$ 3.500", "R$ 3.600", "R$ 3.700", "R$ 3.800", "R$ 3.900", "R$ 4.000", "R$ 4.100", "R$ 4.200", "R$ 4.300", "R$ 4.400", "R$ 4.500", "R$ 4.600", "R$ 4.700", "R$ 4.800", "R$ 4.900", "R$ 5.000", "R$ 5.250", "R$ 5.500", "R$ 5.750", "R$ 6.000", "R$ 6.250", "R$ 6.500", "R$ 6.750", "R$ 7.000", "R$ 7.250", "R$ 7.500", "R$ 7.750", "R$ 8.000", "R$ 8.250", "R$ 8.500", "R$ 8.750", "R$ 9.000", "R$ 9.250", "R$ 9.500", "R$ 9.750", "R$ 10.000", "R$ 11.000", "R$ 12.000", "R$ 13.000", "R$ 14.000", "R$ 15.000", "R$ 16.000", "R$ 17.000", "R$ 18.000", "R$ 19.000", "R$ 20.000", "R$ 22.500", "R$ 25.000", "R$ 27.500", "R$ 30.000", "R$ 32.500", "R$ 35.000", "R$ 37.500", "R$ 40.000", LABEL_ANY};

    /**
     * toFilterParams sends these counts as bedrooms, bathrooms and parking spaces; isDefaultFilter
     * treats 1 room, 1 bathroom and 0 garages as the default.
     */
    public int rooms;
    public int bathrooms;
    public int garages;
    /**
     * Usable area bounds, passed unchanged to toFilterParams; 0 in both is part of the default
     * filter.
     */
    public int initialArea;
    public int finalArea;
    public String businessId;
    public String businessName;
    /**
     * Digit-only strings such as "100000". toFilterParams parses them with Integer.parseInt and
     * drops a bound that fails to parse, and isDefaultFilter expects both to be empty strings.
     */
    public String initialPrice;
    public String finalPrice;
    public String projectBuildingStatus;
    public String projectUsage;
    /**
     * May be null; getUnityTypeIds then hands out a new empty list that is not stored here.
     */
    public List<String> unityTypeIds;
    /**
     * Passed to the builder only when non-null.
     */
    public List<FilterRule> filterRules;

    public boolean isDevelopmentUnit;

    /**
     * addAmenity keeps this list free of duplicates, and setAmenities refills this same instance,
     * so a reference obtained from getAmenities stays current.
     */
    public ArrayList<String> amenities = new ArrayList<>();

    public boolean autoSaveSearch = true;

    public String accountId = "";

    /**
     * When true and the mapped business is not "SALE", finalPrice becomes the total rental price
     * maximum instead of the plain price maximum.
     */
    public boolean usingFullRentPrice = true;

    public boolean hasVideosOrVirtualTour = false;

    public static String getBusinessVentaRenta() {
        return BUSINESS_VENTA_RENTA;
    }

    public static String getBusinessVenta() {
        return BUSINESS_VENTA;
    }

    public static String getBusinessRenta() {
        return BUSINESS_RENTA;
    }

    /**
     * Returns the index of the first label equal to area, e.g. "50 m²" gives 3. An unknown label,
     * or LABEL_ANY itself, gives 0.
     */
    public static int findAreaPosition(String area) {
        int i = 0;
        while (i < ARRAY_AREA.length) {
            if (ARRAY_AREA[i].contentEquals(area))
                return i;
            i++;
        }

        return 0;
    }

    /**
     * Filled on the first call to getCharacteristicsModels, or replaced through
     * setCharacteristicsModels.
     */
    public ArrayList<CharacteristicsModel> mCharacteristicsModels;

    public void addAmenity(String characteristic) {
        // indexOf compares with equals, so a characteristic already present is not added a second
        // time.
        if (amenities.indexOf(characteristic) < 0) {
            amenities.add(characteristic);
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public List<String> getAmenities() {
        return amenities;
    }

    /**
     * Searches only the numeric labels between the two LABEL_ANY ends and keeps the last match,
     * e.g. 120 gives 10. An area with no label, such as 0 or 130, gives 0.
     */
    public int getAreaPosition(int area) {
        int amenityId = 0;
        for (int i = 1; i < ARRAY_AREA.length - 1; i++) {
            if (Integer.parseInt(ARRAY_AREA[i].replace(SQUARE_METERS, "")) == area) {
                amenityId = i;
            }
        }
        return amenityId;
    }

    public int getBathrooms() {
        return bathrooms;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public ArrayList<CharacteristicsModel> getCharacteristicsModels(Context context) {
        // A null context caches an empty list, and later calls return that cached list even when
        // they pass a context.
        if (mCharacteristicsModels == null) {
            if (context != null) {
                mCharacteristicsModels = CharacteristicsList.list(context);
            } else {
                mCharacteristicsModels = new ArrayList<>();
            }
        }

        return mCharacteristicsModels;
    }

    public int getFinalArea() {
        return finalArea;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    /**
     * Areas without a label map to position 0, so they format as LABEL_ANY.
     */
    public String getFormattedArea(int area) {
        int pos = getAreaPosition(area);
        return ARRAY_AREA[pos];
    }

    /**
     * Picks the same array as getPricePosition, so the position indexes the matching list, e.g.
     * business VENTA and "100000" give "R$ 100.000". businessId must be non-null, since equals is
     * called on it.
     */
    public String getFormattedPrice(String price) {
        String[] arrayPrice = ARRAY_RENT_PRICES;

        if (businessId.equals(BUSINESS_VENTA)) {
            arrayPrice = ARRAY_SELL_PRICES;
        }
        int pos = getPricePosition(price);
        return arrayPrice[pos];
    }

    public int getGarages() {
        return garages;
    }


    public int getInitialArea() {
        return initialArea;
    }

    public String getInitialPrice() {
        return initialPrice;
    }

    /**
     * Returns the index whose label, with non-digits removed, equals price, e.g. a rent price of
     * "1500" gives 11. An empty price matches LABEL_ANY at 0, and so does any price with no label.
     */
    public int getPricePosition(String price) {
        String[] arrayPrice = ARRAY_RENT_PRICES;

        if (businessId.equals(BUSINESS_VENTA)) {
            arrayPrice = ARRAY_SELL_PRICES;
        }

        int amenityId = 0;
        for (int i = 0; i < arrayPrice.length; i++) {
            String result = arrayPrice[i];
            // Keeps only the part before a comma, so digits after a decimal comma are not appended
            // to the integer digits.
            if (result.contains(",")) {
                result = result.split(",")[0];
            }

            if (result.replaceAll("\\D", "").equals(price)) {
                return i;
            }
        }
        return amenityId;
    }

    public String getProjectBuildingStatus() {
        return projectBuildingStatus;
    }

    public String getProjectUsage() {
        return projectUsage;
    }

    public int getRooms() {
        return rooms;
    }

    public List<String> getUnityTypeIds() {
        return unityTypeIds == null ? new ArrayList<String>() : unityTypeIds;
    }

    public boolean hasVideosOrVirtualTour() {
        return hasVideosOrVirtualTour;
    }

    public boolean isAutoSaveSearch() {
        return autoSaveSearch;
    }

    /**
     * Only the empty string counts as unset for business name and prices, so null in any of them
     * fails the check; unity type ids count as unset when null or empty.
     */
    public boolean isDefaultFilter() {
        return
                this.getInitialArea() == 0 &&
                        this.getFinalArea() == 0 &&
                        this.getRooms() == 1 &&
                        this.getBathrooms() == 1 &&
                        this.getGarages() == 0 &&
                        "".equals(this.getBusinessName()) &&
                        this.getUnityTypeIds().size() == 0 &&
                        "".equals(this.getInitialPrice()) &&
                        "".equals(this.getFinalPrice());
    }

    public boolean isDevelopmentUnit() {
        return isDevelopmentUnit;
    }

    public boolean isUsingFullRentPrice() {
        return usingFullRentPrice;
    }

    public void removeAmenity(String characteristic) {
        amenities.remove(characteristic);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAmenities(List<String> amenities) {
        // Clears and refills the existing list instead of replacing it. Passing the very list that
        // getAmenities returned therefore empties it before the copy.
        this.amenities.clear();
        this.amenities.addAll(amenities);
    }

    public void setAutoSaveSearch(boolean autoSaveSearch) {
        this.autoSaveSearch = autoSaveSearch;
    }

    public void setBathrooms(int bathrooms) {
        this.bathrooms = bathrooms;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCharacteristicsModels(ArrayList<CharacteristicsModel> characteristicsModels) {
        mCharacteristicsModels = characteristicsModels;
    }


    public void setDevelopmentUnit(boolean developmentUnit) {
        isDevelopmentUnit = developmentUnit;
    }

    public void setFilterRules(List<FilterRule> filterRules) {
        this.filterRules = filterRules;
    }

    public void setFinalArea(int finalArea) {
        this.finalArea = finalArea;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setGarages(int garages) {
        this.garages = garages;
    }

    public void setHasVideosOrVirtualTour(boolean hasVideosOrVirtualTour) {
        this.hasVideosOrVirtualTour = hasVideosOrVirtualTour;
    }

    public void setInitialArea(int initialArea) {
        this.initialArea = initialArea;
    }

    public void setInitialPrice(String initialPrice) {
        this.initialPrice = initialPrice;
    }

    public void setProjectBuildingStatus(String projectBuildingStatus) {
        this.projectBuildingStatus = projectBuildingStatus;
    }

    public void setProjectUsage(String projectUsage) {
        this.projectUsage = projectUsage;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public void setUnityTypeIds(List<String> unityTypeIds) {
        this.unityTypeIds = unityTypeIds;
    }

    public void setUsingFullRentPrice(boolean usingFullRentPrice) {
        this.usingFullRentPrice = usingFullRentPrice;
    }

    /**
     * Build a FilterParams
     */
    @Deprecated
    public FilterParams toFilterParams(int page, int pageSize, String filterPage,
                                       int orderCode, final LatLng southWest,
                                       final LatLng northEast,
                                       final List<com.jalderex.core.domain.entity.listing.Address> addresses) {

        // Maps the stored business id first. The mapped value feeds the builder, withBusiness and
        // the "SALE" check below, and the field itself stays unchanged.
        String businessId = ListingPropertyMapper.Companion.mapBusiness(this.businessId);
        FilterParams.Builder builder = new FilterParams.Builder(businessId);

        // The start offset is pageSize * page, e.g. page 2 with size 20 starts at 40, and page 0
        // starts at 0.
        builder.withBathrooms(this.bathrooms)
                .withBedrooms(this.rooms)
                .withParkingSpaces(this.garages)
                .withListingType(isDevelopmentUnit ? ListingType.DEVELOPMENT.name() : ListingType.USED.name())
                .withAmenities(this.amenities)
                .withIncludeFields(FilterBuilder.INCLUDE_FIELDS)
                .withSuperPremiumSize(FilterBuilder.DEFAULT_SUPERPREMIUM_SIZE)
                .withSize(pageSize)
                .withBusiness(businessId)
                .withCategoryPage(filterPage)
                .withUsableAreasMin(this.initialArea)
                .withUsableAreasMax(this.finalArea)
                .withFrom(pageSize * page)
                .withPage(page)
                .withVideosOrVirtualTour(hasVideosOrVirtualTour);

        if (filterRules != null) {
            builder.withFilterRules(filterRules);
        }

        orderBy(builder, orderCode);

        // A viewport needs both corners and takes precedence. Addresses are sent only when there
        // is no viewport and the list is non-empty.
        if (southWest != null && northEast != null) {
            builder.withViewport(new Viewport(
                            new Point(southWest.latitude, southWest.longitude, ""),
                            new Point(northEast.latitude, northEast.longitude, ""))
            );
        } else if (addresses != null && !addresses.isEmpty()) {
            builder.withAddresses(addresses);
        }

        try {
            // A null or non-numeric initialPrice throws NumberFormatException, which leaves the
            // minimum unset.
            builder.withPriceMin(Integer.parseInt(this.initialPrice));

        } catch (NumberFormatException e) {
        }

        try {
            // With usingFullRentPrice on and a mapped business other than "SALE", finalPrice caps
            // the total rental price; otherwise it caps the listing price. An unparsable value
            // sets no maximum.
            if (usingFullRentPrice && !businessId.equals("SALE")) {
                builder.withRentalTotalPriceMax(Integer.parseInt(this.finalPrice));
            } else {
                builder.withPriceMax(Integer.parseInt(this.finalPrice));
            }
        } catch (NumberFormatException e) {
        }

        return builder.build();
    }

    /** The stored sort code as the search's order. */
    public static void orderBy(FilterParams.Builder builder, int orderCode) {
        // Any code other than 1003, 1002 and 1008, including 0, falls through to relevance order.
        switch (orderCode) {
            case 1003:
                builder.orderBy(FilterParams.OrderType.PRICE, FilterParams.OrderMethod.DESC);
                break;
            case 1002:
                builder.orderBy(FilterParams.OrderType.PRICE, FilterParams.OrderMethod.ASC);
                break;
            case 1008:
                builder.orderBy(FilterParams.OrderType.UPDATE_DATE, FilterParams.OrderMethod.ASC);
                break;
            default:
                builder.orderBy(FilterParams.OrderType.RELEVANCE, FilterParams.OrderMethod.ASC);
        }
    }
}
