/*
 * Three lead type values: chat, email and phone.
 */
package com.project.vivareal.core.analytics.enums

enum class LeadTypeOption {
    CHAT, EMAIL, PHONE;
}
