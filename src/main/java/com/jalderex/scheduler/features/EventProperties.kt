package com.jalderex.scheduler.features

/**
 * What the screens report to the host's SchedulerListener for its analytics.
 */
object EventProperties {
    data class Touch(val name: String, val properties: Map<String, Any>)
    data class View(val name: String, val properties: Map<String, Any>)
}
