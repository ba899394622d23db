/*
 * Turns a chosen schedule item into a booking request and publishes its progress as confirmation
 * states. It posts Loading when the request is subscribed, then Success or Error, and keeps the
 * subscription in disposables.
 */
package com.jalderex.scheduler.features.confirmation.viewModel

import android.app.Application
import com.jalderex.scheduler.base.BaseViewModel
import com.jalderex.scheduler.data.model.Booking
import com.jalderex.scheduler.domain.ScheduleContract
import com.jalderex.scheduler.features.confirmation.ConfirmationState
import com.jalderex.scheduler.features.schedule.model.ScheduleItem

class ConfirmationViewModel(application: Application,
                            val scheduleDomain: ScheduleContract.Domain
): BaseViewModel<ConfirmationState>(application) {

    fun schedule(item: ScheduleItem) {
        // The booking date is sent as a timestamp string with a numeric zone offset.
        val booking = Booking(item.listingId, item.userId, item.userName, item.publisherId, item.date.formatDate())
        disposables.add(scheduleDomain.postSchedule(booking)
            .doOnSubscribe { state.postValue(ConfirmationState.Loading) }
            .subscribe({ state.postValue(ConfirmationState.Success) }, { error ->
                state.postValue(ConfirmationState.Error(error, error.localizedMessage) {
                    // Retry re-runs the whole request with the same item, adding a new
                    // subscription and posting Loading again.
                    schedule(item)
                })
            }))
    }

}
