/*
 * Carries listing, user and publisher identifiers, a user name and a date between Android
 * components through a hand-written Parcelable. writeToParcel and createFromParcel must use the
 * same field order: four strings, then the Date as a Serializable.
 */
package com.jalderex.scheduler.features.schedule.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ScheduleItem(
    val listingId: String,
    val userId: String,
    val userName: String,
    val publisherId: String,
    val date: Date
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(listingId)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(publisherId)
        parcel.writeSerializable(date)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ScheduleItem> {
            override fun createFromParcel(source: Parcel): ScheduleItem {
                // Reads fields in the order they were written. Each !! requires a non-null string,
                // so a parcel holding a null string throws here.
                return ScheduleItem(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<ScheduleItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
