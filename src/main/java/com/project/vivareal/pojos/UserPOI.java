/*
 * Point of interest built from a Google Places Place or from a ColumbusPlace, passed between
 * components as a Parcelable. The two constructors fill different fields. A Place gives id, name,
 * address and coordinates but leaves type null and placeType OTHER. A ColumbusPlace gives the
 * category and the placeType derived from it, reuses the name as placeId and leaves address null.
 * writeToParcel and the Parcel constructor handle the fields in one fixed order.
 */
package com.project.vivareal.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.places.api.model.Place;
import com.project.vivareal.core.enums.PlaceTypeEnum;

public class UserPOI implements Parcelable {

    public static final String EXTRA = "com.project.vivareal.core.model.UserPOI";
    public static final String EXTRA_ID = "com.project.vivareal.core.model.UserPOI.ID";

    /**
     * Generic identifier of the place.
     */
    public String placeId;

    /**
     * Name of the place.
     */
    public String placeName;

    /**
     * The place latitude.
     */
    public double latitude;

    /**
     * The place longitude.
     */
    public double longitude;

    /**
     * Category identifier of the place.
     */
    public String type;


    /**
     * POI name.
     */
    public String name;

    /**
     * POI address.
     */
    public String address;

    /**
     * POI category.
     */
    public PlaceTypeEnum placeType = PlaceTypeEnum.OTHER;

    public UserPOI(){}

    /**
     * Requires a Place that carries coordinates, because getLatLng() is read without a null check.
     * Name and address are copied only when present, and the name fills both name and placeName.
     */
    public UserPOI(Place mPlace) {

        if (mPlace.getName() != null){
            placeName = name = mPlace.getName();
        }
        if(mPlace.getAddress() != null){
            address = mPlace.getAddress();
        }
        placeId = mPlace.getId();
        latitude = mPlace.getLatLng().latitude;
        longitude = mPlace.getLatLng().longitude;
    }

    public UserPOI(ColumbusPlace place) {
        name = place.getName();
        type = place.getCategory();
        // valueOf throws IllegalArgumentException for text that is not exactly a constant name
        // (case included) and NullPointerException for a null category. Both fall back to OTHER.
        try {
            placeType = PlaceTypeEnum.valueOf(type);
        } catch (IllegalArgumentException | NullPointerException e) {
            placeType = PlaceTypeEnum.OTHER;
        }
        // This source has no separate id, so the name is used as placeId.
        placeId = place.getName();
        latitude = place.getLatitude();
        longitude = place.getLongitude();
        placeName = place.getName();
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public PlaceTypeEnum getPlaceType() {
        return placeType;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPlaceType(PlaceTypeEnum placeType) {
        // A null argument is ignored and the previous value is kept. The Parcel constructor can
        // still leave placeType null when it reads -1.
        if(placeType != null) {
            this.placeType = placeType;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: name, address, type, placeId, latitude, longitude, placeName, placeType.
        // The Parcel constructor must read in this exact order, since parceled values carry no
        // field names.
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.type);
        dest.writeString(this.placeId);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.placeName);
        // -1 marks a null placeType, and the reader maps it back to null.
        dest.writeInt(this.placeType == null ? -1 : this.placeType.ordinal());
    }

    public UserPOI(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.type = in.readString();
        this.placeId = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.placeName = in.readString();
        int tmpPlaceType = in.readInt();
        // The ordinal indexes PlaceTypeEnum.values(), so reordering its constants changes what
        // existing parceled data decodes to.
        this.placeType = tmpPlaceType == -1 ? null : PlaceTypeEnum.values()[tmpPlaceType];
    }

    public static final Parcelable.Creator<UserPOI> CREATOR = new Parcelable.Creator<UserPOI>() {
        @Override
        public UserPOI createFromParcel(Parcel source) {
            return new UserPOI(source);
        }

        @Override
        public UserPOI[] newArray(int size) {
            return new UserPOI[size];
        }
    };
}
