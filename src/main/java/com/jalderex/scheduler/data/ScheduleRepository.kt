/*
 * Implements the data side of ScheduleContract by forwarding every call unchanged to the injected
 * ScheduleDataSource and returning its Single or Completable as is. The class holds no state and
 * adds no caching, threading or error mapping, so subscription, scheduling and failure handling
 * stay with the callers.
 */
package com.jalderex.scheduler.data

import com.jalderex.scheduler.data.model.Appointment
import com.jalderex.scheduler.data.model.Booking
import com.jalderex.scheduler.data.model.Day
import com.jalderex.scheduler.domain.ScheduleContract
import com.jalderex.scheduler.features.appointment.viewModel.Confirmation
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The data source is the only dependency, so tests can pass any ScheduleDataSource through the
 * constructor.
 */
class ScheduleRepository constructor(
        private val api: ScheduleDataSource
) : ScheduleContract.Data {

    override fun getAppointment(id: String):
            Single<Appointment> = api.getAppointment(id)

    override fun getAppointments(type: String, userId: String):
            Single<List<Appointment>> = api.getAppointments(type, userId)

    override fun getAvailableSlots(listingId: String):
            Single<List<Day>> = api.getAvailableSlots(listingId)

    override fun postConfirm(id: String, confirmation: Confirmation): Completable =
            api.postConfirm(id, confirmation)

    override fun postCancel(id: String): Completable =
            api.postCancel(id)

    override fun postSchedule(booking: Booking): Completable =
            api.postSchedule(booking)

}
