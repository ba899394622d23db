/*
 * Formats phone input in an EditText: the platform formatter runs first, then the field's maximum
 * length is set to the formatted mobile or landline length, and an area-code pair of parentheses
 * is forced at the start. PhoneUtil.isMobilePhoneNumber on the current text decides which limit
 * applies, and editTextPhone is the field whose filters are replaced.
 */
package com.project.vivareal.core.ui.watchers;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;

import com.project.vivareal.core.common.PhoneUtil;

public class CustomPhoneNumberFormattingTextWatcher extends PhoneNumberFormattingTextWatcher {

    /**
     * Used as the LengthFilter maximum: 15 characters for a formatted mobile number, 14 for a
     * landline.
     */
    public static final int LENGTH_OF_FORMATTED_MOBILE_PHONE = 15;
    public static final int LENGTH_OF_FORMATTED_LAND_LINE_PHONE = 14;
    public EditText editTextPhone;

    public CustomPhoneNumberFormattingTextWatcher(EditText editText) {
        this.editTextPhone = editText;
    }

    public CustomPhoneNumberFormattingTextWatcher(EditText editText, String countryCode) {
        super(countryCode);
        this.editTextPhone = editText;
    }

    @Override
    public synchronized void afterTextChanged(Editable editable) {

        if (editable != null) {

            super.afterTextChanged(editable);

            // Limit the input to the formatted mobile or land line length
            if (editable.length() >= 5) {
                // The length limit is only revisited once five or more characters exist, and the
                // maximum is picked from the mobile check on the current text.
                if (PhoneUtil.isMobilePhoneNumber(editable.toString()) && editTextPhone != null && editTextPhone.length() != LENGTH_OF_FORMATTED_MOBILE_PHONE ||
                        (editTextPhone != null && editTextPhone.length() != LENGTH_OF_FORMATTED_LAND_LINE_PHONE)) {

                    editTextPhone.setFilters(
                            new InputFilter[]{new InputFilter.LengthFilter(
                                    PhoneUtil.isMobilePhoneNumber(editable.toString())
                                            ? LENGTH_OF_FORMATTED_MOBILE_PHONE
                                            : LENGTH_OF_FORMATTED_LAND_LINE_PHONE)});
                }
            }

            // Forces an opening parenthesis, so typing "11" yields "(11".
            if (editable.length() > 0 && editable.charAt(0) != '(') {
                editable.insert(0, "(");
            }

            // With four or more characters, index 3 must be ')', so "(119" becomes "(11)9", a
            // two-digit area code.
            if (editable.length() >= 4 && editable.charAt(3) != ')') {
                editable.insert(3, ")");
            }
        }
    }
}
