/*
 * Groups development unit types under one property type, identified by a key and singular and
 * plural names, and carries them between Android components as a Parcelable. writeToParcel writes
 * the three strings and then the list. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so changing one side without the other misaligns every later field.
 */
package com.project.vivareal.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DevelopmentUnitGroup implements Parcelable {

    public static final Creator<DevelopmentUnitGroup> CREATOR = new Creator<DevelopmentUnitGroup>() {
        @Override
        public DevelopmentUnitGroup createFromParcel(Parcel parcel) {
            return new DevelopmentUnitGroup(parcel);
        }

        @Override
        public DevelopmentUnitGroup[] newArray(int size) {
            return new DevelopmentUnitGroup[size];
        }
    };
    public String groupPropertyTypeKey;
    public String groupPropertyTypeName;
    public String groupPropertyTypePluralName;
    public List<DevelopmentUnitTypeResource> unitTypeResources;

    public DevelopmentUnitGroup() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getPropertyTypeKey() {
        return groupPropertyTypeKey;
    }

    public String getPropertyTypeName() {
        return groupPropertyTypeName;
    }

    public String getPropertyTypePluralName() {
        return groupPropertyTypePluralName;
    }

    public List<DevelopmentUnitTypeResource> getUnitTypeResources() {
        return unitTypeResources;
    }

    public void setUnitTypeResources(List<DevelopmentUnitTypeResource> unitTypeResources) {
        this.unitTypeResources = unitTypeResources;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(groupPropertyTypeKey);
        parcel.writeString(groupPropertyTypeName);
        parcel.writeString(groupPropertyTypePluralName);
        // List elements are written with Parcel's generic value encoding, one entry per element.
        parcel.writeList(unitTypeResources);
    }

    public DevelopmentUnitGroup(Parcel parcel) {
        groupPropertyTypeKey = parcel.readString();
        groupPropertyTypeName = parcel.readString();
        groupPropertyTypePluralName = parcel.readString();
        // readList appends into an existing list, so one is created first; the class loader lets
        // Parcel resolve the element class when reading.
        unitTypeResources = new ArrayList<>();
        parcel.readList(unitTypeResources, DevelopmentUnitTypeResource.class.getClassLoader());
    }
}
