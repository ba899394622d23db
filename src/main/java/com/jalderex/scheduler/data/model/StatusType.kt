package com.jalderex.scheduler.data.model

/**
 * SCHEDULED waits for the broker's confirmation; COMPLETED is given by the domain to past
 * confirmed appointments.
 */
enum class StatusType {
    SCHEDULED,
    CONFIRMED,
    COMPLETED,
    CANCELED
}
