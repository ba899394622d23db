/*
 * Keeps one device-level identifier in shared preferences, creating it on first read and storing
 * it so later reads return the same value.
 */
package com.jalderex.core.data.datasource.local

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import cool.graph.cuid.Cuid

class CommonLocalRepository(
    private val sharedPreferences: SharedPreferences,
    private val context: Context
) {

    var cuid: String
        get() = sharedPreferences.getString(PREF_CUID, null) ?: generateCUID()
        set(value) {
            sharedPreferences.edit {
                putString(PREF_CUID, value)
            }
        }

    /**
     * Goes through the setter to save the new value before returning it, so a value is generated
     * only while the preference is absent.
     */
    private fun generateCUID(): String {
        cuid = Cuid(context).generate()
        return cuid
    }

    companion object {
        private const val PREF_CUID = "PREF_CUID"
    }
}
