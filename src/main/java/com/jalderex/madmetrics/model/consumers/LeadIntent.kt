/*
 * The kinds of lead intent; each constant carries only its name.
 */
package com.jalderex.madmetrics.model.consumers

enum class LeadIntent {
    SEE_PHONE, ANSWERS_REQUEST, APPOINTMENT_REQUEST
}
