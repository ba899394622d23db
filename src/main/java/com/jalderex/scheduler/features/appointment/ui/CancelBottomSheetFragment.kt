/*
 * Shows a bottom sheet that asks the user to confirm cancelling one AppointmentItem and reports
 * the outcome to a host Listener. newInstance stores the item under EXTRA_ITEM, and onCreate reads
 * it back and finds the listener, so both lateinit fields are set before the view is bound or the
 * sheet is dismissed. Pressing cancel sends onBottomSheetConfirmed and then dismisses the sheet.
 * Every dismissal sends onBottomSheetExit, so a confirm is always followed by an exit call.
 */
package com.jalderex.scheduler.features.appointment.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalderex.scheduler.R
import com.jalderex.scheduler.features.appointment.model.AppointmentItem
import kotlinx.android.synthetic.main.fragment_scheduler_dialog_cancel.*

class CancelBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var item: AppointmentItem
    private lateinit var listener: Listener

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated through a wrapper carrying SchedulerTheme, so the sheet's views
        // use that theme whatever theme the host activity has.
        val themedContext = ContextThemeWrapper(activity, R.style.SchedulerTheme)
        val view = inflater.cloneInContext(themedContext)
                .inflate(R.layout.fragment_scheduler_dialog_cancel, container, false)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCancelButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one after a confirm, and relies on onCreate
        // having already set item and listener.
        listener.onBottomSheetExit(item)
    }

    // Reads the item to cancel and resolves the listener from the parent fragment or the activity
    private fun readArguments() {

        // A missing argument throws during creation instead of leaving item uninitialized until
        // first use.
        arguments?.getParcelable<AppointmentItem>("EXTRA_ITEM")
                ?.let { item = it } ?: throw NotImplementedError("You should send EXTRA_ITEM argument")

        // When both the parent fragment and the activity implement Listener, the parent fragment
        // is used.
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        } else if (activity is Listener) {
            listener = activity as Listener
        } else {
            throw NotImplementedError("Parent fragment should implement CancelBottomSheetFragment.Listener")
        }

    }

    private fun bindCancelButton() {
        cancelButton.setOnClickListener {
            listener.onBottomSheetConfirmed(item)
            // Dismissing here ends in onDismiss, so the listener receives exit right after
            // confirmed.
            dismiss()
        }
    }

    interface Listener {
        fun onBottomSheetConfirmed(item: AppointmentItem)
        fun onBottomSheetExit(item: AppointmentItem)
    }

    companion object {
        /**
         * Building the fragment directly skips this bundle, and readArguments then throws in
         * onCreate.
         */
        fun newInstance(item: AppointmentItem): CancelBottomSheetFragment {
            val fragment = CancelBottomSheetFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_ITEM", item)
            fragment.arguments = args
            return fragment
        }
    }
}
