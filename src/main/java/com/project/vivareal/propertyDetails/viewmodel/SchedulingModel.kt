package com.project.vivareal.propertyDetails.viewmodel

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.project.vivareal.core.common.Util
import com.project.vivareal.pojos.Property
import java.util.Calendar

/** What the visit-booked dialogs show: the visit's day and time; OK closes the dialog and the booking screen. */
class SchedulingModel(
    val fragment: DialogFragment,
    val property: Property?,
    val calendar: Calendar,
    val hour: Int,
    val minute: Int
) {
    val message: String
        get() = Util.getSchedulingMessage(fragment.requireContext(), calendar, null, hour, minute)

    fun onOkClicked(view: View) {
        val activity = fragment.requireActivity()
        fragment.dismiss()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
