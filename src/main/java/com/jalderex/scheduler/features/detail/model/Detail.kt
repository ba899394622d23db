package com.jalderex.scheduler.features.detail.model

import com.jalderex.scheduler.data.model.Appointment
import com.jalderex.scheduler.data.model.RoleType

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
            // Only the first participant with each role is used. With no consumer the name falls
            // back to an empty string, while a missing broker stays null.
            val consumer = appointment.participants.find { participant -> participant.role == RoleType.CONSUMER }
            val broker = appointment.participants.find { participant -> participant.role == RoleType.BROKER }
            return Detail(
                appointment.appointmentId,
                appointment.address.b(),
                appointment.time,
                consumer?.name.orEmpty(),
                appointment.publisher,
                broker?.name
            )
        }
    }

}
