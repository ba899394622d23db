package com.project.vivareal.core.ui.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * An alert with an optional title, a message and two buttons, each running its function.
 */
class CustomAlertDialog(
        @StringRes private val titleStringId: Int? = null,
        @StringRes private val messageStringId: Int = 0,
        @StringRes private val positiveButtonStringId: Int = android.R.string.ok,
        @StringRes private val negativeButtonStringId: Int = android.R.string.cancel,
        private val positiveFunction: () -> Unit = {},
        private val negativeFunction: () -> Unit = {}
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the alert has lost its texts and functions, so it closes
        // instead of showing.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
                .setMessage(messageStringId)
                .setPositiveButton(positiveButtonStringId) { _, _ -> positiveFunction() }
                .setNegativeButton(negativeButtonStringId) { _, _ -> negativeFunction() }
        titleStringId?.let { builder.setTitle(it) }
        return builder.create()
    }
}
