/*
 * Shows a listing's dates and time slots and opens confirmation for the slot the user picks.
 * newInstance stores the listing and publisher ids in arguments, and onInitData reads them into
 * lateinit fields, so it has to run before any code that reads those ids. onInitViews binds two
 * adapters to the dates and times lists, and the render methods later refill those lists in place
 * and notify. render turns each ScheduleState into loading, data or error views. Tapping a date
 * refills the slots. Tapping a slot builds a ScheduleItem and starts ConfirmationActivity, and a
 * RESULT_OK for request 1001 finishes the host activity.
 */
package com.jalderex.scheduler.features.schedule.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.snackbar.Snackbar
import com.jalderex.scheduler.R
import com.jalderex.scheduler.Scheduler
import com.jalderex.scheduler.base.BaseAdapter
import com.jalderex.scheduler.base.BaseViewModelFragment
import com.jalderex.scheduler.ext.setVisible
import com.jalderex.scheduler.features.EventProperties
import com.jalderex.scheduler.features.confirmation.ui.ConfirmationActivity
import com.jalderex.scheduler.features.schedule.ScheduleState
import com.jalderex.scheduler.features.schedule.model.DateItem
import com.jalderex.scheduler.features.schedule.model.ScheduleItem
import com.jalderex.scheduler.features.schedule.model.TimeItem
import com.jalderex.scheduler.features.schedule.viewModel.ScheduleViewModel
import kotlinx.android.synthetic.main.fragment_scheduler_schedule.*
import java.util.Calendar

class ScheduleFragment: BaseViewModelFragment<ScheduleViewModel, ScheduleState>(
    ScheduleViewModel::class.java) {

    private lateinit var listingId: String

    private lateinit var publisherId: String

    /**
     * Handed to DateAdapter in onInitViews. renderData clears and refills this same list before
     * notifying, so the field must not be reassigned.
     */
    private val dates = mutableListOf<DateItem>()

    /**
     * Holds only the available slots of the most recently tapped date, as filtered by renderTimes.
     */
    private val times = mutableListOf<TimeItem>()

    companion object {

        // These keys must match the ones onInitData reads through requiredArgument.
        fun newInstance(listingId: String, publisherId: String) : ScheduleFragment {
            return ScheduleFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_LISTING_ID", listingId)
                    putString("EXTRA_PUBLISHER_ID", publisherId)
                }
            }
        }
    }

    override fun onInitData() {
        listingId = requiredArgument("EXTRA_LISTING_ID")
        publisherId = requiredArgument("EXTRA_PUBLISHER_ID")
    }

    override fun onInitViews() {
        dateListView.adapter = DateAdapter(dates, object : BaseAdapter.BaseAdapterListener<DateItem> {
            override fun onItemClick(item: DateItem, position: Int) {
                // Refills the slot list with the tapped date's available slots, then reports the
                // touch.
                renderTimes(item.slots)

                Scheduler.listener?.onTouchEvent(EventProperties.Touch("date", mapOf(
                    "date" to item.originalDate,
                    "available" to item.isAvailable,
                    "position" to position
                )))
            }
        })
        timeListView.adapter = SlotAdapter(times, object : BaseAdapter.BaseAdapterListener<TimeItem> {
            override fun onItemClick(item: TimeItem, position: Int) {

                // selectedPosition indexes the dates list, so the slot is combined with the date
                // currently selected.
                val datesAdapter = dateListView.adapter as DateAdapter
                val date = Calendar.getInstance().apply {
                    time = dates[datesAdapter.selectedPosition].originalDate
                    // The slot time is added to originalDate rather than set on it. For example,
                    // originalDate at 00:00 and "9:30" split into ["9","30"], which adds 9 hours
                    // and 30 minutes and gives 09:30 that day.
                    val parts = item.time.split(":")
                    add(Calendar.HOUR_OF_DAY, parts.first().toInt())
                    add(Calendar.MINUTE, parts.last().toInt())
                }

                val user = Scheduler.user
                val scheduleItem = ScheduleItem(listingId, user.userId, user.userName, publisherId, date.time)
                ConfirmationActivity.start(this@ScheduleFragment, scheduleItem)

                Scheduler.listener?.onTouchEvent(EventProperties.Touch("time", mapOf(
                    "time" to item.time,
                    "available" to item.isAvailable,
                    "position" to position
                )))
            }
        })
    }

    override fun onViewModelCreated() {
        // Starts loading the schedule for this listing, which is why listingId must already be set
        // by onInitData.
        viewModel.load(listingId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wraps the host activity in SchedulerTheme and inflates through a cloned inflater, so the
        // layout uses this theme whatever theme the host uses.
        val context = ContextThemeWrapper(activity, R.style.SchedulerTheme)
        return inflater.cloneInContext(context).inflate(R.layout.fragment_scheduler_schedule, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back from the confirmation screen reports the view
        // again.
        Scheduler.listener?.onViewEvent(
            EventProperties.View("Schedule", mapOf("listingId" to listingId, "publisherId" to publisherId)))
    }

    override fun render(state: ScheduleState) {
        when (state) {
            is ScheduleState.Loading -> renderLoading()
            is ScheduleState.Data -> renderData(state.days)
            is ScheduleState.Error -> renderError(state.message, state.callback)
        }
    }

    private fun renderError(message: String, callback: (() -> Unit)?) {
        loadingViewGroup.setVisible(false)
        // Content stays visible on error, so any dates already loaded remain on screen under the
        // message.
        contentViewGroup.setVisible(true)

        // The Snackbar, with a retry action only when a callback exists, is the fallback when
        // Scheduler.listener is null.
        Scheduler.listener?.onError(message, callback) ?: run {
            with (Snackbar.make(scheduleRootViewGroup, message, Snackbar.LENGTH_LONG)) {
                if (callback != null) {
                    setAction("Tentar novamente") { callback() }
                }
                show()
            }
        }
    }

    private fun renderLoading() {
        loadingViewGroup.setVisible(true)
        contentViewGroup.setVisible(false)
    }

    private fun renderData(schedule: List<DateItem>) {
        loadingViewGroup.setVisible(false)
        // An empty schedule shows the empty view and hides the content; otherwise the opposite.
        emptyViewGroup.setVisible(schedule.isEmpty())
        contentViewGroup.setVisible(schedule.isNotEmpty())

        dates.clear()
        dates.addAll(schedule)
        (dateListView.adapter as? DateAdapter)?.apply {
            notifyDataSetChanged()
            // Selects the first date only when one exists, so an empty schedule leaves no
            // selection.
            if (schedule.isNotEmpty()) selectItem(0)
        }
    }

    private fun renderTimes(times: List<TimeItem>) {
        loadingViewGroup.setVisible(false)
        contentViewGroup.setVisible(true)

        this.times.clear()
        // Slots that are not available are dropped before the adapter sees them.
        this.times.addAll(times.filter { it.isAvailable })
        timeListView.adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Close the scheduler once the confirmation screen reports success
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
