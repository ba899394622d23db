/*
 * Carries the values needed to request a booking, and implements Parcelable by hand so it can be
 * placed in Android Bundles and Intents.
 */
package com.jalderex.scheduler.data.model

import android.os.Parcel
import android.os.Parcelable

data class Booking(
    val listingId: String,
    val consumerId: String,
    val consumerName: String,
    val odinId: String,
    val scheduledAt: String
) : Parcelable {

    /**
     * Reads the five strings in the order that writeToParcel writes them. Reordering either side
     * swaps fields, and a null read throws NullPointerException.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(listingId)
        writeString(consumerId)
        writeString(consumerName)
        writeString(odinId)
        writeString(scheduledAt)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework needs in order
         * to rebuild parcels.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Booking> = object : Parcelable.Creator<Booking> {
            override fun createFromParcel(source: Parcel): Booking = Booking(source)
            override fun newArray(size: Int): Array<Booking?> = arrayOfNulls(size)
        }
    }
}
