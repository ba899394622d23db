/*
 * The screen reads the ScheduleItem from its intent extra, shows its date and asks
 * ConfirmationViewModel to book it when the button is tapped. render follows each posted
 * ConfirmationState. Loading shows the progress view and disables the button. Success notifies
 * Scheduler.listener and finishes the screen. An error goes to the listener, or to a Snackbar when
 * there is none.
 */
package com.jalderex.scheduler.features.confirmation.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.jalderex.scheduler.R
import com.jalderex.scheduler.Scheduler
import com.jalderex.scheduler.base.BaseViewModelActivity
import com.jalderex.scheduler.ext.formatDisplay
import com.jalderex.scheduler.ext.setVisible
import com.jalderex.scheduler.features.confirmation.ConfirmationState
import com.jalderex.scheduler.features.confirmation.viewModel.ConfirmationViewModel
import com.jalderex.scheduler.features.schedule.model.ScheduleItem
import kotlinx.android.synthetic.main.activity_scheduler_confirmation.*

/**
 * Shows the chosen visit and books it; RESULT_OK tells ScheduleFragment that the booking was made.
 */
class ConfirmationActivity : BaseViewModelActivity<ConfirmationViewModel, ConfirmationState>(ConfirmationViewModel::class.java) {

    companion object {
        fun start(fragment: Fragment, item: ScheduleItem) {
            val intent = Intent(fragment.context, ConfirmationActivity::class.java)
            // The key must match the one that requiredExtra reads in onInitData.
            intent.putExtra("EXTRA_SCHEDULE_ITEM", item)
            // The activity is started from the fragment, so the result returns to the fragment's
            // onActivityResult with request code 1001.
            fragment.startActivityForResult(intent, 1001)
        }
    }

    // Set in onInitData and read by onInitViews, so onInitData must run first or the access
    // throws.
    private lateinit var item: ScheduleItem

    override fun onInitData() {
        item = requiredExtra("EXTRA_SCHEDULE_ITEM")
    }

    override fun onInitViews() {
        setContentView(R.layout.activity_scheduler_confirmation)
        dateView.text = item.date.formatDisplay()
        confirmButton.setOnClickListener { viewModel.schedule(item) }
    }

    override fun onViewModelCreated() {}

    override fun render(state: ConfirmationState) {
        loadingView.setVisible(state is ConfirmationState.Loading)
        // The button is disabled while loading, so a second tap cannot start another booking.
        confirmButton.isEnabled = state !is ConfirmationState.Loading
        when (state) {
            is ConfirmationState.Success -> {
                Scheduler.listener?.onSchedule()
                setResult(Activity.RESULT_OK)
                finish()
            }
            is ConfirmationState.Error -> Scheduler.listener?.onError(state.message, state.retry)
                ?: Snackbar.make(confirmationRootView, state.message, Snackbar.LENGTH_LONG).apply {
                    // The Snackbar is the fallback for a null Scheduler.listener. It gets a retry
                    // action only when state.retry is not null.
                    state.retry?.let { retry -> setAction("Tentar novamente") { retry() } }
                }.show()
            else -> {}
        }
    }
}
