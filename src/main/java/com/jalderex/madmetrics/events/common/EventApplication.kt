/*
 * The sending app; signal returns the enum constant's name unchanged.
 */
package com.jalderex.madmetrics.events.common

enum class EventApplication {
    VIVAREAL;

    fun signal(): String = name
}
