/*
 * Loads a listing's available slots through the schedule domain and posts Loading, Data or Error
 * to the state inherited from BaseViewModel. Each day becomes a DateItem, and an error carries a
 * retry action.
 */
package com.jalderex.scheduler.features.schedule.viewModel

import android.app.Application
import com.jalderex.scheduler.base.BaseViewModel
import com.jalderex.scheduler.domain.ScheduleContract
import com.jalderex.scheduler.features.schedule.ScheduleState
import com.jalderex.scheduler.features.schedule.model.DateItem

class ScheduleViewModel(application: Application, private val scheduleDomain: ScheduleContract.Domain) :
    BaseViewModel<ScheduleState>(application) {

    fun load(listingId: String) {
        disposables.add(
            scheduleDomain.getAvailableSlots(listingId)
                .doOnSubscribe { state.postValue(ScheduleState.Loading) }
                .subscribe({ days ->
                    state.postValue(ScheduleState.Data(days.map { DateItem.fromDay(it) }))
                }, { error ->
                    state.postValue(
                        ScheduleState.Error(error, error.localizedMessage) { load(listingId) })
                })
        )
    }

}
