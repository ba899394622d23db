/*
 * Describes one appointment participant by id, name and RoleType.
 */
package com.jalderex.scheduler.data.model

data class Participant(
        var id: String,
        var name: String,
        var role: RoleType
)
