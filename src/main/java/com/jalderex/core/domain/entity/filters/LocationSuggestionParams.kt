/*
 * Gives location suggestions a FilterParams that keeps the business type inside outputMap as well
 * as in the business field. The Builder puts this subclass in place at construction, and its
 * withBusiness override fills both places. writeToParcel writes a marker int, then business, then
 * the map, and createFromParcel reads them back in that same order.
 */
package com.jalderex.core.domain.entity.filters

import android.os.Parcel
import android.os.Parcelable

import com.jalderex.core.domain.ext.putNotNullOrEmpty

class LocationSuggestionParams : FilterParams() {
    /**
     * Reads from outputMap, not from the business field, so it returns null unless withBusiness
     * stored a value.
     */
    override fun getBusinessType(): String? {
        return outputMap["businessType"]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence marker is written, followed by business and outputMap.
        parcel.writeInt(1)
        parcel.writeString(business)
        parcel.writeMap(outputMap as Map<*, *>)
    }

    companion object CREATOR : Parcelable.Creator<LocationSuggestionParams> {
        override fun createFromParcel(parcel: Parcel): LocationSuggestionParams? {
            // A zero marker gives null, but writeToParcel in this class only ever writes 1.
            if (parcel.readInt() == 0) return null
            return LocationSuggestionParams().apply {
                // A null string leaves business at its default instead of overwriting it.
                parcel.readString()?.let { business = it }
                @Suppress("UNCHECKED_CAST")
                parcel.readMap(outputMap as MutableMap<Any?, Any?>, LocationSuggestionParams::class.java.classLoader)
            }
        }

        override fun newArray(size: Int): Array<LocationSuggestionParams?> {
            return arrayOfNulls(size)
        }
    }

    class Builder : FilterParams.Builder() {
        /**
         * A non-null value goes into both the map and the field, while null falls back to the base
         * builder's handling.
         */
        override fun withBusiness(business: String?): FilterParams.Builder {
            if (null != business) {
                filterParams.outputMap.putNotNullOrEmpty("businessType", business)
                filterParams.business = business
            } else {
                super.withBusiness(business)
            }

            return this
        }

        /**
         * Replaces the base builder's instance, so every later with* call fills a
         * LocationSuggestionParams.
         */
        init {
            filterParams = LocationSuggestionParams()
        }
    }
}
