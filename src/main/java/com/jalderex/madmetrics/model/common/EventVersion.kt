/*
 * Wraps an event's version number; toString renders version 3 as v3.
 */
package com.jalderex.madmetrics.model.common

data class EventVersion(val version: Int) {
    override fun toString() = "v$version"
}
