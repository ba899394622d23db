/*
 * Adapts a ScheduleContract.Data repository to ScheduleContract.Domain by forwarding each call and
 * then applying the same three steps. It subscribes on the io scheduler, delivers results on the
 * main-thread scheduler, and logs any error under the call's name. doOnError does not consume the
 * error, so it still reaches the subscriber. Only getAppointments adds logic: it filters the
 * repository's list by the requested AppointmentType and role, then relabels past confirmed
 * appointments as completed. Nothing runs until the caller subscribes to the returned Single or
 * Completable.
 */
package com.jalderex.scheduler.domain

import android.util.Log
import com.jalderex.scheduler.base.BaseDomain
import com.jalderex.scheduler.base.BaseSchedulerProvider
import com.jalderex.scheduler.data.model.Appointment
import com.jalderex.scheduler.data.model.Booking
import com.jalderex.scheduler.data.model.Day
import com.jalderex.scheduler.data.model.RoleType
import com.jalderex.scheduler.data.model.StatusType
import com.jalderex.scheduler.features.appointment.model.AppointmentType
import com.jalderex.scheduler.features.appointment.viewModel.Confirmation
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

class ScheduleDomain(
    private val repository: ScheduleContract.Data,
    scheduler: BaseSchedulerProvider
) : BaseDomain(scheduler), ScheduleContract.Domain {

    override fun getAppointment(id: String): Single<Appointment> {
        return repository.getAppointment(id)
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.mainThread)
            .doOnError {
                Log.e("ScheduleDomain", "appointment($id): ${it.localizedMessage}")
            }
    }

    override fun postSchedule(booking: Booking): Completable {
        return repository.postSchedule(booking)
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.mainThread)
            .doOnError {
                Log.e("ScheduleDomain", "schedule: ${it.localizedMessage}")
            }
    }

    override fun getAvailableSlots(listingId: String): Single<List<Day>> {
        return repository.getAvailableSlots(listingId)
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.mainThread)
            .doOnError {
                Log.e("ScheduleDomain", "availableSlots: ${it.localizedMessage}")
            }
    }

    override fun postCancel(id: String): Completable {
        return repository.postCancel(id)
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.mainThread)
            .doOnError {
                Log.e("ScheduleDomain", "cancel($id): ${it.localizedMessage}")
            }
    }

    /**
     * The when branches are tried in order, so PENDING wins even for a broker. Any other case,
     * such as APPROVED for a non-broker, falls to else, which keeps every future appointment
     * whatever its status. Date() is read again for each comparison.
     */
    override fun getAppointments(role: String, type: AppointmentType, userId: String): Single<List<Appointment>> {
        return repository.getAppointments(role, userId)
            .flatMap { apps -> Single.just(
                apps.filterNot {
                    when {
                        type == AppointmentType.PENDING -> {
                            // filterNot drops items for which the branch is true, so PENDING keeps
                            // only appointments later than now with status SCHEDULED.
                            it.datetime <= Date() || it.status != StatusType.SCHEDULED
                        }
                        // Matches only when role equals RoleType.BROKER.display and keeps future
                        // appointments that are SCHEDULED or CONFIRMED.
                        role == RoleType.BROKER.display && type == AppointmentType.APPROVED -> {
                            it.datetime <= Date() || (it.status != StatusType.SCHEDULED && it.status != StatusType.CONFIRMED)
                        }
                        type == AppointmentType.PREVIOUS -> {
                            // PREVIOUS keeps only CONFIRMED appointments at or before now.
                            it.datetime > Date() || it.status != StatusType.CONFIRMED
                        }
                        else -> it.datetime <= Date()
                    }
                }
                    .map {
                        // Confirmed appointments in the past are shown as completed
                        it.copy(
                            status = if (it.datetime <= Date() && it.status == StatusType.CONFIRMED) {
                                // Every item kept by PREVIOUS becomes COMPLETED here. The other
                                // branches kept only items later than the filter's clock reading,
                                // so those normally pass through with their status unchanged.
                                StatusType.COMPLETED
                            } else { it.status }
                        )
                    }
            )
            }
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.mainThread)
            .doOnError {
                Log.e("ScheduleDomain", "appointments: ${it.localizedMessage}")
            }
    }

    override fun postConfirm(id: String, confirmation: Confirmation): Completable {
        return repository.postConfirm(id, confirmation)
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.mainThread)
            .doOnError {
                Log.e("ScheduleDomain", "confirm($id): ${it.localizedMessage}")
            }
    }
}
