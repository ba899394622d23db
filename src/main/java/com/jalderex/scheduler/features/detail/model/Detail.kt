/*
 * Flattens an appointment into display strings for the detail screen: address parts, a formatted
 * time, the account name, and the consumer and broker participants.
 */
package com.jalderex.scheduler.features.detail.model

import com.jalderex.scheduler.data.model.Appointment
import com.jalderex.scheduler.data.model.RoleType
import com.jalderex.scheduler.ext.formatDisplay

data class Detail(
    val address: String,
    val neighborhood: String,
    val time: String,
    val consumer: String,
    val publisher: String,
    val broker: String?
) {

    companion object {
        fun fromAppointment(appointment: Appointment): Detail {
            // The first participant with each role wins. A missing consumer becomes an empty
            // string, while a missing broker stays null.
            val consumer = appointment.participants.find { participant -> participant.role == RoleType.CONSUMER }
            val broker = appointment.participants.find { participant -> participant.role == RoleType.BROKER }
            return Detail(
                appointment.address.street,
                appointment.address.city,
                appointment.datetime.formatDisplay(),
                consumer?.name.orEmpty(),
                appointment.account.name,
                broker?.name
            )
        }
    }

}
