package com.jalderex.scheduler.data.model

/**
 * Holds the same three values as Participant (id, name, role), but here they are read-only.
 */
data class User(
    val userId: String,
    val userName: String,
    val role: RoleType
)
