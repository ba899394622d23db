package com.jalderex.scheduler.features.appointment.model

/**
 * The lists of appointments: upcoming, waiting for confirmation, and past.
 */
enum class AppointmentType {
    APPROVED,
    PENDING,
    PREVIOUS
}
