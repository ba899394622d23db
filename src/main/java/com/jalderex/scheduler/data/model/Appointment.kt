/*
 * Describes one appointment as a read-only value. Gson fills publisherId from the JSON key odinId
 * and the other properties from keys of the same names.
 */
package com.jalderex.scheduler.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Appointment(
        val id: String,
        val listingId: String,
        val externalId: String,
        @SerializedName("odinId") val publisherId: String,
        val datetime: Date,
        val account: Account,
        val pricingInfos: List<Any>,
        val address: Address,
        val medias: List<Media>,
        val participants: List<Participant>,
        val status: StatusType
)
