/*
 * String constants naming remote config entries, kept in one object so every lookup of an entry
 * such as mortgage, consent or feature switches uses one spelling.
 */
package com.project.vivareal.core.common

object RemoteConfigKeys {
    const val mortgageDownPaymentPercent = "mortgage_downPayment_percent"
    const val financialInterestRate = "financing_interest_rate"
    const val leadUserConsentActive = "lead_userConsent_active"
    const val userUserConsentDaysToExpire = "user_userConsent_daysToExpire"
    const val featureMatchTab = "feature_match_tab"
    const val favoriteLoginDialog = "favorite_login_dialog_enabled"
    const val schedulerAndroid = "scheduler_android"
    const val chatAndroid = "chat_android"

}
