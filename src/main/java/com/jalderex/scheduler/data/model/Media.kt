/*
 * Wraps a single media URL that is listed on an appointment.
 */
package com.jalderex.scheduler.data.model

data class Media(var url: String)
