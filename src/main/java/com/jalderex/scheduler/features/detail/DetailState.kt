/*
 * Screen states for the detail view: loading, a loaded detail, an error with an optional retry
 * callback, or a completed cancellation.
 */
package com.jalderex.scheduler.features.detail

import com.jalderex.scheduler.base.BaseState
import com.jalderex.scheduler.features.detail.model.Detail

sealed class DetailState: BaseState() {
    object Loading: DetailState()
    data class Data(val data: Detail): DetailState()
    data class Error(val error: Throwable, val message: String, val callback: (() -> Unit)?): DetailState()
    object Canceled: DetailState()
}
