/*
 * Builds the appointment list rows on top of BaseAdapter. It inflates each AppointmentViewHolder
 * from a layout that the SchedulerTheme style may override. The same listener goes to the base
 * adapter and to every holder, so confirm and cancel taps reach the object that the base adapter
 * was given.
 */
package com.jalderex.scheduler.features.appointment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalderex.scheduler.R
import com.jalderex.scheduler.base.BaseAdapter
import com.jalderex.scheduler.features.appointment.model.AppointmentItem

internal class AppointmentAdapter(
    items: List<AppointmentItem>,
    private val appointmentListener: AppointmentListAdapterListener
) : BaseAdapter<AppointmentViewHolder, AppointmentItem>(items, appointmentListener) {

    /**
     * Extends the base listener with the two row actions that AppointmentViewHolder calls after a
     * button tap.
     */
    internal interface AppointmentListAdapterListener : BaseAdapterListener<AppointmentItem> {
        fun onConfirm(conditionItem: AppointmentItem)
        fun onCancel(appointmentItem: AppointmentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentViewHolder {
        // Reads the layout attribute set from SchedulerTheme; the TypedArray is recycled in the
        // also block only after the view has been inflated.
        val typedArray = parent.context.obtainStyledAttributes(
            R.style.SchedulerTheme, R.styleable.SchedulerTheme_Layouts
        )
        // When the theme does not set schedulerLayoutItemAppointment, getResourceId falls back to
        // item_scheduler_appointment. Passing false for attachToRoot leaves attaching the view to
        // the RecyclerView.
        return AppointmentViewHolder(
            LayoutInflater.from(parent.context).inflate(
                typedArray.getResourceId(
                    R.styleable.SchedulerTheme_Layouts_schedulerLayoutItemAppointment,
                    R.layout.item_scheduler_appointment
                ), parent, false
            )
        ,listener = appointmentListener).also { typedArray.recycle() }
    }
}
