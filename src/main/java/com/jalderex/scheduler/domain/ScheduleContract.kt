/*
 * Declares two RxJava interfaces for appointment scheduling. Callers use Domain, and the domain
 * layer reads from Data. Both offer the same operations except getAppointments, where only Domain
 * takes an AppointmentType, so any split by type must happen above Data.
 */
package com.jalderex.scheduler.domain

import com.jalderex.scheduler.data.model.Appointment
import com.jalderex.scheduler.data.model.Booking
import com.jalderex.scheduler.data.model.Day
import com.jalderex.scheduler.features.appointment.model.AppointmentType
import com.jalderex.scheduler.features.appointment.viewModel.Confirmation
import io.reactivex.Completable
import io.reactivex.Single

interface ScheduleContract {
    interface Domain {
        fun getAppointment(id: String): Single<Appointment>
        fun postSchedule(booking: Booking): Completable
        fun getAvailableSlots(listingId: String): Single<List<Day>>
        fun postCancel(id: String): Completable
        fun getAppointments(role: String, type: AppointmentType, userId: String): Single<List<Appointment>>
        fun postConfirm(id: String, confirmation: Confirmation): Completable
    }
    interface Data {
        fun getAppointment(id: String): Single<Appointment>
        /**
         * Returns the appointments for the role and user with no type argument, so the result is
         * not narrowed by AppointmentType.
         */
        fun getAppointments(role: String, userId: String): Single<List<Appointment>>
        fun postConfirm(id: String, confirmation: Confirmation): Completable
        fun getAvailableSlots(listingId: String): Single<List<Day>>
        fun postCancel(id: String): Completable
        fun postSchedule(booking: Booking): Completable
    }
}
