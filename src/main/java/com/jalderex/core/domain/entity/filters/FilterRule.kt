/*
 * Carries one filter rule's optional name, type fields and string lists across Android Parcels.
 * writeToParcel and createFromParcel must keep the same field order, because the Parcel has no
 * field names.
 */
package com.jalderex.core.domain.entity.filters

import android.os.Parcel
import android.os.Parcelable

data class FilterRule(
    val name: String? = null,
    val unitType: String? = null,
    val usageType: String? = null,
    val unitSubTypes: List<String>? = null,
    val businessTypes: List<String>? = null,
    val listingTypes: List<String>? = null,
    val unitTypeV3: String? = null
) : Parcelable {
    /**
     * Writes the strings and lists in constructor order, so a null list is read back as null
     * rather than as an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(unitType)
            writeString(usageType)
            writeStringList(unitSubTypes)
            writeStringList(businessTypes)
            writeStringList(listingTypes)
            writeString(unitTypeV3)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterRule> {
        /**
         * Reads values by position in exactly the order writeToParcel wrote them, so moving one
         * line on either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): FilterRule {
            return FilterRule(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FilterRule?> {
            return arrayOfNulls(size)
        }
    }
}
