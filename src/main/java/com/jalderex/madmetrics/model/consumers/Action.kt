/*
 * Actions, each carrying its snake_case text in value.
 */
package com.jalderex.madmetrics.model.consumers

enum class Action(val value: String) {
    SEE_DETAILS("see_details"),
    RENDERED("rendered")
}
