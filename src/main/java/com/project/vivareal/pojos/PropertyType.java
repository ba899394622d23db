/*
 * Wraps a UnityType constant as a selectable, parcelable item that holds the constant's name as
 * its id, plus its description and url. The static factories build fresh lists from
 * UnityType.values(): all types, the commercial ones, or all but house and apartment. Equality and
 * hash use only propertyTypeId, which lets isPropertyWithRoomsBathroomsGarages find a type in the
 * commercial list. The parcel constructor reads the three strings in the order writeToParcel
 * writes them.
 */
package com.project.vivareal.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.project.vivareal.core.enums.UnityType;

import java.util.ArrayList;
import java.util.List;

public class PropertyType extends SelectItemBase implements Parcelable {
	public static final Creator<PropertyType> CREATOR = new Creator<PropertyType>() {
		public PropertyType createFromParcel(Parcel in) {
			return new PropertyType(in);
		}

		public PropertyType[] newArray(int size) {
			return new PropertyType[size];
		}
	};

    public String propertyTypeId;
    public String propertyType;
    public String propertyTypeUrl;

    public PropertyType() {
        // Starts with an empty id, so equals and hashCode have a string to work on.
        this.propertyTypeId = "";
    }

    public PropertyType(UnityType unityType) {
        this.propertyTypeId = unityType.name();
        this.propertyType = unityType.description;
        this.propertyTypeUrl = unityType.url;
    }

    public PropertyType(Parcel in) {
		// Runs the no-argument constructor first, then reads id, type and url in writeToParcel's
		// order; changing one order without the other mixes up the fields.
		this();
		this.propertyTypeId = in.readString();
		this.propertyType = in.readString();
		this.propertyTypeUrl = in.readString();
	}

    public static List<PropertyType> getAll() {
        List<PropertyType> propertyTypeList = new ArrayList<>();

        for (UnityType unityType : UnityType.values()) {
            propertyTypeList.add(new PropertyType(unityType));
        }

        return propertyTypeList;
    }

	public static PropertyType getApartment() {
		return new PropertyType(UnityType.APARTMENT);
	}

	public static List<PropertyType> getCommercialProperties() {
		List<PropertyType> commercialPropeties = new ArrayList<>();

		for (UnityType unityType : UnityType.values()) {
			if (unityType.isCommercialProperty) {
				commercialPropeties.add(new PropertyType(unityType));
			}
		}
		return commercialPropeties;
	}

    public static PropertyType getHouse() {
        return new PropertyType(UnityType.HOME);
    }

	/**
	 * Every type except HOME and APARTMENT, in enum order.
	 */
	public static List<PropertyType> getOthers() {
        List<PropertyType> unityTypeList = new ArrayList<>();

        for (UnityType unityType : UnityType.values()) {
            if (!UnityType.HOME.equals(unityType) && !UnityType.APARTMENT.equals(unityType)) {
                unityTypeList.add(new PropertyType(unityType));
            }
        }
        return unityTypeList;
	}

	@Override
    public int describeContents() {
		return 0;
	}

    public boolean equals(final Object obj) {
        if (this == obj) return true;
        // Requires the exact class, so an argument of a subclass is never equal.
        if ((obj == null) || (obj.getClass() != PropertyType.class)) return false;
        final PropertyType test = (PropertyType) obj;
        return this.propertyTypeId.equals(test.propertyTypeId);
    }

    @Override
	public String getName() {
		return propertyType;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public String getPropertyTypeId() {
		return propertyTypeId;
	}

	public String getPropertyTypeUrl() {
		return propertyTypeUrl;
	}

	public int hashCode() {
        return propertyTypeId.hashCode();
    }

    public boolean isPropertyWithRoomsBathroomsGarages() {
        // Builds a new commercial list on every call. Returns true when no commercial type shares
        // this id, which includes the empty id of a new instance.
        return !getCommercialProperties().contains(this);
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

	public void setPropertyTypeId(String propertyTypeId) {
		this.propertyTypeId = propertyTypeId;
	}

    public void setPropertyTypeUrl(String propertyTypeUrl) {
        this.propertyTypeUrl = propertyTypeUrl;
    }

    public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.propertyTypeId);
		out.writeString(this.propertyType);
		out.writeString(this.propertyTypeUrl);
	}
}
