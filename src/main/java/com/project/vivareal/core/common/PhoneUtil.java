/*
 * Checks and formats Brazilian-style phone numbers with a mobile pattern, a length rule and an
 * input-field formatting watcher.
 */
package com.project.vivareal.core.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import com.project.vivareal.core.ui.watchers.CustomPhoneNumberFormattingTextWatcher;

import java.util.Locale;

public class PhoneUtil {

    /**
     * Optional parentheses around two digits, an optional space, a 9, then up to four digits, an
     * optional hyphen and up to four more. matches needs the whole string, so "(11) 91234-5678"
     * passes.
     */
    public static final String MOBILE_REGEX = "\\(?\\d\\d\\)?\\s?9(\\d{0,4})-?(\\d{0,4})";

    public static boolean isMobilePhoneNumber(String phone) {
        return phone != null && phone.matches(MOBILE_REGEX);
    }

    /**
     * Counts characters, so it expects digits only. A 9 at index 2 needs length 11
     * ("11912345678"); otherwise the length must be 10 ("1133334444").
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 3 &&
                ((phoneNumber.charAt(2) == '9' && phoneNumber.length() == 11) ||
                        (phoneNumber.charAt(2) != '9' && phoneNumber.length() == 10));
    }

    public static void setBrazilianPhoneFormattingTextWatcher(EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.addTextChangedListener(new CustomPhoneNumberFormattingTextWatcher(editText, new Locale("PT", "BR").getCountry()));
        } else {
            editText.addTextChangedListener(new CustomPhoneNumberFormattingTextWatcher(editText));
        }
    }
}
