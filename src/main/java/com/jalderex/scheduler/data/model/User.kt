package com.jalderex.scheduler.data.model

/**
 * Has the same three fields as Participant, but here they are read-only.
 */
data class User(
    val id: String,
    val name: String,
    val role: RoleType
)
