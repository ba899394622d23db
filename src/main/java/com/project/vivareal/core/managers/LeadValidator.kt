/*
 * Stateless checks for email addresses and phone number strings.
 */
package com.project.vivareal.core.managers

import androidx.core.util.PatternsCompat

object LeadValidator {

    fun isValidEmail(emailAddress: String?): Boolean {
        return if (emailAddress.isNullOrEmpty())
            false
        else PatternsCompat.EMAIL_ADDRESS.matcher(emailAddress).matches()
    }

    fun isValidPhoneNumber(phoneNumber: String?): Boolean {
        if (phoneNumber.isNullOrEmpty() || phoneNumber.length < 3) {
            return false
        }

        // The required length depends on the third character: a '9' there needs 11 characters
        // ("11912345678" passes), and anything else needs 10. Digits are not checked.
        return if ((phoneNumber[2] == '9' && phoneNumber.length == 11) || (phoneNumber[2] != '9' && phoneNumber.length == 10)) {
            true
        } else {
            false
        }
    }
}
