/*
 * Turns schedule domain calls into AppointmentState values posted to state for the appointment
 * screen. Each call posts a loading state when subscribed, then either a result state or an Error
 * holding a lambda that repeats the same call with the same arguments. Subscriptions are collected
 * in requests, which is disposed only when the view model is cleared.
 */
package com.jalderex.scheduler.features.appointment.viewModel

import android.annotation.SuppressLint
import android.app.Application

import com.jalderex.scheduler.base.BaseViewModel
import com.jalderex.scheduler.data.model.RoleType
import com.jalderex.scheduler.domain.ScheduleContract
import com.jalderex.scheduler.features.appointment.AppointmentState
import com.jalderex.scheduler.features.appointment.model.AppointmentItem
import com.jalderex.scheduler.features.appointment.model.AppointmentType
import io.reactivex.disposables.CompositeDisposable

class AppointmentViewModel(application: Application, private val scheduleDomain: ScheduleContract.Domain) : BaseViewModel<AppointmentState>(application) {

    // Not the base disposables: the fragment clears those on pause and does not load again on resume.
    private val requests = CompositeDisposable()

    @SuppressLint("CheckResult")
    fun load(userId: String, role: String, type: AppointmentType) {
        scheduleDomain.getAppointments(role, type, userId)
                .doOnSubscribe { state.postValue(AppointmentState.Loading) }
                .subscribe( {
                    // Each domain appointment becomes an AppointmentItem through create, given the
                    // same userId passed to load.
                    state.postValue(AppointmentState.Data(it.map { AppointmentItem.create(it, userId) }))
                }, {
                    // The retry lambda captures the original arguments, so invoking it reloads the
                    // same list.
                    state.postValue(AppointmentState.Error(it, it.localizedMessage) { load(userId, role,type) })
                }).also { requests.add(it) }
    }

    @SuppressLint("CheckResult")
    fun confirm(id: String, roleType: RoleType, userId: String, userName: String, position: Int) {
        // The role picks which pair of fields is filled, consumer to userId and userName, broker
        // to brokerId and brokerName, and the other pair stays null. As an expression, this when
        // must cover every RoleType.
        when (roleType) {
            RoleType.CONSUMER -> Confirmation(userId = userId, userName = userName)
            RoleType.BROKER -> Confirmation(brokerId = userId, brokerName = userName)
        }.let {
            scheduleDomain.postConfirm(id, it).doOnSubscribe {
                // Only the row at position is shown as loading, while the result states carry the
                // appointment id instead.
                state.postValue(AppointmentState.LoadingItem(position))
            }.subscribe({
                state.postValue(AppointmentState.Confirmed(id))
            }, {
                state.postValue(AppointmentState.Error(it, it.localizedMessage) { confirm(id, roleType,userId, userName, position) })
            }).also { requests.add(it) }
        }
    }

    @SuppressLint("CheckResult")
    fun cancel(id: String, position: Int) {
        scheduleDomain.postCancel(id)
                .doOnSubscribe {
                    state.postValue(AppointmentState.LoadingItem(position))
                }.subscribe ({
                    state.postValue(AppointmentState.Canceled(id))
                }, {
                    state.postValue(AppointmentState.Error(it, it.localizedMessage) { cancel(id, position) })
                }).also { requests.add(it) }
    }

    override fun onCleared() {
        // Disposing first stops in-flight requests, so their callbacks no longer post to state
        // after clearing.
        requests.dispose()
        super.onCleared()
    }

}
