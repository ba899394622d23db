/*
 * Loads one appointment or cancels it through the domain contract and publishes progress into the
 * state holder inherited from BaseViewModel. Each call sets Loading when subscribed, then Data,
 * Canceled or Error. Each subscription is added to disposables. An Error carries a retry callback
 * that calls load again.
 */
package com.jalderex.scheduler.features.detail.viewModel

import android.app.Application
import com.jalderex.scheduler.base.BaseViewModel
import com.jalderex.scheduler.domain.ScheduleContract
import com.jalderex.scheduler.features.detail.DetailState
import com.jalderex.scheduler.features.detail.model.Detail

class DetailViewModel(
    application: Application,
    private val domain: ScheduleContract.Domain
) : BaseViewModel<DetailState>(application) {

    fun load(id: String) {
        disposables.add(
            domain.getAppointment(id)
                .doOnSubscribe {
                    state.value = DetailState.Loading
                }
                .subscribe({
                    state.value = DetailState.Data(Detail.fromAppointment(it))
                }, {
                    state.value = DetailState.Error(it, it.localizedMessage) {
                        load(id)
                    }
                })
        )
    }

    fun cancel(id: String) {
        disposables.add(
            domain.postCancel(id)
                .doOnSubscribe {
                    state.value = DetailState.Loading
                }
                .subscribe({
                    state.value = DetailState.Canceled
                }, {
                    state.value =
                        DetailState.Error(it, it.localizedMessage) {
                            // Retrying a failed cancel reloads the appointment; it does not send
                            // the cancel again.
                            load(id)
                        }
                })
        )
    }
}
