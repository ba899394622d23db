/*
 * The channels a lead can come through; the constants carry only their names.
 */
package com.jalderex.madmetrics.model.consumers

enum class LeadType {
    PHONE, EMAIL, CHAT
}
