/*
 * States posted while a visit is booked: loading, done, or an error with an optional retry.
 */
package com.jalderex.scheduler.features.confirmation

import com.jalderex.scheduler.base.BaseState

sealed class ConfirmationState : BaseState() {
    object Loading : ConfirmationState()
    object Success : ConfirmationState()
    data class Error(val error: Throwable, val message: String, val retry: (() -> Unit)?) : ConfirmationState()
}
