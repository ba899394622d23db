/*
 * Checks an email address against the androidx email pattern after trimming, so surrounding spaces
 * still pass; null is invalid.
 */
package com.project.vivareal.core.common;

import androidx.core.util.PatternsCompat;

public class EmailUtil {

    public static boolean isValidEmailAddress(String email) {
        return email != null && PatternsCompat.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
