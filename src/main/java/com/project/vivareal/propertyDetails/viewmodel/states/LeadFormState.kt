package com.project.vivareal.propertyDetails.viewmodel.states

/** What the lead form shows: a valid form to send, the consent saved or not, or the fields in error (view id to message). */
sealed class LeadFormState {
    object IDLE : LeadFormState()
    data class LeadFormValidInfo(val name: String, val phone: String?, val email: String?) : LeadFormState()
    data class UserConsentSaved(val consent: Boolean) : LeadFormState()
    data class UserConsentSaveError(val error: Throwable) : LeadFormState()
    data class LeadFormValidationErrors(val errors: Map<Int, Int>) : LeadFormState()
}
