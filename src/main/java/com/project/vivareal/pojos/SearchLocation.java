/*
 * Holds a searchable place as a Serializable value: a point, a bounding box given by its northeast
 * and southwest corners, a zoom, administrative names and a level code. The level is compared with
 * the group codes in SearchLocationList, and it decides what getName and getSubTitle return.
 * toAddress converts the place into the core Address entity. isMapLocation tells places with no
 * location id apart from those that carry one.
 */
package com.project.vivareal.pojos;

import com.jalderex.core.domain.entity.listing.Point;

import java.io.Serializable;
import java.util.List;

public class SearchLocation implements Serializable {

    /**
     * Key for passing an instance as an extra; the class implements Serializable so it can be
     * stored that way.
     */
    public static final String LOCATION_EXTRA = "search_location";

    public double latitude;
    public double longitude;
    public double northeastLatitude;
    public double northeastLongitude;
    public double southwestLatitude;
    public double southwestLongitude;
    public float zoom;
    public String level;
    public String locationId;
    public String name;
    public String address;
    public String street;
    public String neighborhood;
    public String city;
    public String zone;
    public String state;
    public String stateAbbreviation;
    public String country;
    public String type;
    public String url;
    public String subTitle;
    public long listingsCount;
    /**
     * A new instance counts as recent until setIsRecent(false) is called.
     */
    public boolean isRecent = true;
    public boolean isCurrentSearch;
    public int radius;
    public List<Link> links;

    public SearchLocation() { }

    /**
     * Leaves locationId null, so isMapLocation returns true for locations built this way.
     */
    public SearchLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Coordinates stay at 0.0, and isMapLocation returns false unless the given id is null or
     * empty.
     */
    public SearchLocation(String locationId){
        this.locationId = locationId;
    }

    public SearchLocation(double latitude, double longitude, String name) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }

    public SearchLocation(double latitude, double longitude, String locationId, String name) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationId = locationId;
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLevel() {
        return level;
    }

    public List<Link> getLinks() {
        return links;
    }

    public long getListingsCount() {
        return listingsCount;
    }

    public String getLocationId() {
        return locationId;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Only for level "STR" does the address replace the name. Any other level, including null,
     * returns name unchanged.
     */
    public String getName() {
        if (level != null && level.equals(SearchLocationList.GROUP_STR)){
            return getAddress();
        }

        return name;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public double getNortheastLatitude() {
        return northeastLatitude;
    }

    public double getNortheastLongitude() {
        return northeastLongitude;
    }

    public int getRadius() { return radius; }

    public double getSouthwestLatitude() {
        return southwestLatitude;
    }

    public double getSouthwestLongitude() {
        return southwestLongitude;
    }

    public String getState() {
        return state;
    }

    public String getStreet() { return street; }

    public String getStateAbbreviation() {
        return stateAbbreviation;
    }

    // Builds the subtitle from the location level when none was set
    public String getSubTitle() {
        // The computed text is stored in subTitle, so later calls return it as it is even if city,
        // state or street change afterwards. A subtitle set through setSubTitle is never replaced
        // unless it is null or empty.
        if (subTitle == null || subTitle.equals("")) {
            // A null level is switched on as the empty string, because switching on a null String
            // throws NullPointerException. An empty or unmatched level leaves subTitle as it was
            // (null or empty).
            switch (level != null ? level : "") {
                case SearchLocationList.GROUP_NBH:
                    // String.format renders a null part as the text "null": city "A" with state
                    // null gives "A, null".
                    subTitle = String.format("%s, %s", getCity(), getState());
                    break;
                case SearchLocationList.GROUP_STR:
                    // Street entries join four parts in this order: street, neighborhood, city,
                    // state. For example "S", "N", "C", "T" gives "S, N, C, T".
                    subTitle = String.format("%s, %s, %s, %s", getStreet(), getNeighborhood(), getCity(), getState());
                    break;
                case SearchLocationList.GROUP_PPL:
                    subTitle = String.format("%s", getState());
                    break;
            }
        }
        return subTitle;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getZone() {
        return zone;
    }

    public float getZoom() {
        return zoom;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLevel(String level) {
        this.level = level;
    }
    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setListingsCount(long listingsCount) {
        this.listingsCount = listingsCount;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setNortheastLatitude(double northeastLatitude) {
        this.northeastLatitude = northeastLatitude;
    }

    public void setNortheastLongitude(double northeastLongitude) {
        this.northeastLongitude = northeastLongitude;
    }

    public void setRadius(int radius) { this.radius = radius; }

    public void setSouthwestLatitude(double southwestLatitude) {
        this.southwestLatitude = southwestLatitude;
    }

    public void setSouthwestLongitude(double southwestLongitude) {
        this.southwestLongitude = southwestLongitude;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateAbbreviation(String stateAbbreviation) {
        this.stateAbbreviation = stateAbbreviation;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setZone(String zone) {
        this.zone = zone;

    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
    public boolean isRecent() {
        return isRecent;
    }

    /**
     * Sets the recent flag from the caller's value.
     */
    public void setIsRecent(boolean fromHistory) {
        this.isRecent = fromHistory;
    }

    public boolean isCurrentSearch() {
        return isCurrentSearch;
    }

    public void setIsCurrentSearch(boolean isCurrentSearch) {
        this.isCurrentSearch = isCurrentSearch;
    }

    public com.jalderex.core.domain.entity.listing.Address toAddress() {
        // Passes empty strings for every Address field this class has no data for. A null
        // neighborhood, state or street becomes "", while city, country, level, locationId, name
        // and zone pass through as they are and may be null. The state value fills two constructor
        // arguments. The Point gets latitude and longitude with an empty third argument.
        return new com.jalderex.core.domain.entity.listing.Address(city, "", country, "", "", level, locationId, name, neighborhood != null ? neighborhood : "", new Point(latitude, longitude, ""), "", "", state != null ? state : "", state != null ? state : "", street != null ? street : "", "", zone, "");
    }

    public Boolean isMapLocation(){
        // Returns true when locationId is null or empty. Either getter call returns the same
        // field.
        return getLocationId() == null || getLocationId().isEmpty();
    }

}
