/*
 * Filter.toMap sends the constant's name, such as RENTAL, as business_type.
 */
package com.jalderex.madmetrics.model.consumers

enum class BusinessType {
    SALE, RENTAL, NONE
}
