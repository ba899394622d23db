/*
 * Drives the lead form by saving the user's privacy-term consent through PrivacyTermConsentManager
 * and checking name, email and phone through LeadValidator. Every outcome is posted as a
 * LeadFormState to the state inherited from BaseViewModel. Consent saving is asynchronous, and its
 * subscription is added to disposables. Validation runs synchronously but still reports through a
 * posted state.
 */
package com.project.vivareal.propertyDetails.viewmodel

import com.jalderex.core.domain.exception.AccountException
import com.project.vivareal.core.common.BaseViewModel
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.managers.LeadValidator
import com.project.vivareal.core.managers.PrivacyTermConsentManager
import com.project.vivareal.propertyDetails.R
import com.project.vivareal.propertyDetails.viewmodel.states.LeadFormState

class LeadFormViewModel(
    private val privacyTermConsentManager: PrivacyTermConsentManager,
    private val validationManager: LeadValidator
) : BaseViewModel<LeadFormState>(LeadFormState.IDLE) {

    fun saveUserConsent(consent: Boolean) {
        privacyTermConsentManager.sendPrivacyTermsUserConsent(consent)
            .mainThreadSafe()
            .subscribe({ _state.postValue(LeadFormState.UserConsentSaved(consent)) }, { error ->
                // A guest user's consent is treated as saved
                if (error is AccountException.UserNotLoggedException) _state.postValue(
                    LeadFormState.UserConsentSaved(
                        consent
                    )
                )
                else _state.postValue(LeadFormState.UserConsentSaveError(error))
            }).disposedBy(disposables)
    }

    fun userHasAlreadyConsentedToPrivacyTerms(): Boolean = privacyTermConsentManager.userHasConsentWithPrivacyTerms()

    fun validateLeadInfo(name: String?, email: String?, phone: String?, isPhoneForm: Boolean) {
        // Maps each failing field's view id to its label string resource, so each field appears at
        // most once.
        val invalidFields = mutableMapOf<Int, Int>()
        if (!validationManager.isValidEmail(email)) {
            invalidFields += R.id.et_email to R.string.label_lead_inform_email
        }
        // Strips symbols and spaces before the phone is validated
        val phoneNormalized = phone?.replace("[^A-Za-z0-9 ]".toRegex(), "")?.replace(" ", "")
        // The phone is only checked on phone forms, and for example "(11) 9999-0000" normalizes to
        // "1199990000". A null phone stays null and reaches the validator as null.
        if (isPhoneForm && !validationManager.isValidPhoneNumber(phoneNormalized)) {
            invalidFields += R.id.et_phone to R.string.label_lead_inform_phone
        }

        if (name.isNullOrEmpty()) {
            invalidFields += R.id.et_name to R.string.label_lead_inform_mame
        }

        if (invalidFields.isEmpty())
            // The empty-name check guarantees a non-null name here, and phone and email are passed
            // as entered, not normalized.
            _state.postValue(LeadFormState.LeadFormValidInfo(name!!, phone, email))
        else
            _state.postValue(LeadFormState.LeadFormValidationErrors(invalidFields.toMap()))
    }
}
