/*
 * Thin wrappers over the FirebaseCrashlytics singleton for recording exceptions, setting custom
 * keys and logging. Each call fetches the instance again.
 */
package com.project.vivareal.core.common

import com.google.firebase.crashlytics.FirebaseCrashlytics

object ErrorHandler {

    fun recordThenReturnException(ex: Throwable): Throwable {
        try {
            FirebaseCrashlytics.getInstance().recordException(ex)
        } finally {
            return ex
        }
    }

    fun recordException(ex: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(ex)
    }

    fun setCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun setCustomKey(key: String, value: Boolean) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
}
