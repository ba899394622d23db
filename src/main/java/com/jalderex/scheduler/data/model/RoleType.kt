/*
 * Lists the participant roles, each with a lowercase display string.
 */
package com.jalderex.scheduler.data.model

enum class RoleType(val display: String) {
    CONSUMER("consumer"),
    BROKER("broker")
}
