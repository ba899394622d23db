/*
 * Entry point for showing the scheduler screens: each show method stores the caller's listener,
 * then swaps the given container for an appointments or schedule fragment. The listener and user
 * are process-wide state on this object, and user is lateinit, so reading it before it is assigned
 * throws.
 */
package com.jalderex.scheduler

import androidx.fragment.app.FragmentManager
import com.jalderex.scheduler.data.model.User
import com.jalderex.scheduler.features.EventProperties
import com.jalderex.scheduler.features.appointment.model.AppointmentType
import com.jalderex.scheduler.features.appointment.ui.AppointmentsFragment
import com.jalderex.scheduler.features.schedule.ui.ScheduleFragment

object Scheduler {

    val instance: Scheduler get() = this

    /**
     * Overwritten by each show call, so only the most recent caller's listener is kept.
     */
    var listener: SchedulerListener? = null

    lateinit var user: User

    fun showAppointments(fm: FragmentManager, container: Int, listener: SchedulerListener) {
        this.listener = listener

        val newFragment = AppointmentsFragment.newInstance(AppointmentType.APPROVED)

        val transaction = fm.beginTransaction()
        // replace removes any fragment already in the container before adding the new one, and
        // commit schedules the transaction instead of running it at once.
        transaction.replace(container, newFragment)
        transaction.commit()
    }

    fun showSchedule(
        fm: FragmentManager,
        container: Int,
        publisherId: String,
        listingId: String,
        listener: SchedulerListener
    ) {
        this.listener = listener
        val newFragment = ScheduleFragment.newInstance(listingId, publisherId)

        val transaction = fm.beginTransaction()
        transaction.replace(container, newFragment)
        transaction.commit()
    }

    /**
     * events
     */
    interface SchedulerListener {

        fun onConfirm(type: AppointmentType) {}

        fun onSchedule() {}

        fun onTouchEvent(properties: EventProperties.Touch)

        fun onViewEvent(properties: EventProperties.View)

        fun onError(message: String, callback: (() -> Unit)? = null) {}
    }
}
