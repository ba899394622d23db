/*
 * Holds one appointment as display-ready strings and passes it between screens as a Parcelable.
 * create builds it from an Appointment by formatting the price, address and dates, taking the
 * first media, and checking the participants. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, and CREATOR lets Android rebuild the item from a Parcel.
 */
package com.jalderex.scheduler.features.appointment.model

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.scheduler.data.model.Appointment
import com.jalderex.scheduler.data.model.StatusType
import com.jalderex.scheduler.ext.formatDisplay
import com.jalderex.scheduler.features.confirmation.viewModel.formatIsoDate
import java.text.NumberFormat
import java.util.Locale

/**
 * One appointment as the list and the detail screen show it. date is the ISO form sent with the
 * events; title is the date shown.
 */
data class AppointmentItem(
    val id: String,
    val listingId: String,
    val date: String,
    val code: String,
    val price: String,
    val address: String,
    val title: String,
    val image: String?,
    val imageUrl: String?,
    val status: StatusType,
    val alreadyConfirmed: Boolean,
    val location: Pair<Double, Double>
) : Parcelable {

    /**
     * Reads in exactly the order that writeToParcel writes. The !! holds for the seven strings
     * written non-null, while image and imageUrl may come back null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readString(),
        StatusType.valueOf(source.readString()!!),
        source.readInt() == 1,
        Pair(source.readDouble(), source.readDouble())
    )

    /**
     * The boolean is written as 1 or 0 and the status as its name, which the Parcel constructor
     * turns back with valueOf. Adding, removing or moving a write breaks every read after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(listingId)
        writeString(date)
        writeString(code)
        writeString(price)
        writeString(address)
        writeString(title)
        writeString(image)
        writeString(imageUrl)
        writeString(status.name)
        writeInt(if (alreadyConfirmed) 1 else 0)
        writeDouble(location.first)
        writeDouble(location.second)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentItem> = object : Parcelable.Creator<AppointmentItem> {
            override fun createFromParcel(source: Parcel): AppointmentItem = AppointmentItem(source)
            override fun newArray(size: Int): Array<AppointmentItem?> = arrayOfNulls(size)
        }

        /**
         * The user has already confirmed when they are among the participants.
         */
        fun create(appointment: Appointment, userId: String): AppointmentItem = with(appointment) {
            val price = (pricingInfos.firstOrNull() as? Map<*, *>)?.get("price")?.toString()?.toDoubleOrNull()
            val image = medias.firstOrNull()?.url
            // The arguments are positional: externalId fills code, and a street X with city Y
            // gives the address "X, Y".
            AppointmentItem(
                id, listingId, datetime.formatIsoDate(), externalId,
                price?.let { NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(it) }.orEmpty(),
                "${address.street}, ${address.city}", datetime.formatDisplay(), image, image, status,
                participants.any { it.id == userId }, Pair(address.lat, address.lng)
            )
        }
    }
}
