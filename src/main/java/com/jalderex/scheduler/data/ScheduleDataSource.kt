/*
 * Retrofit builds the implementation of these endpoints. Each call returns an RxJava Single or
 * Completable that sends its request only when subscribed, and HTTP failures arrive as errors.
 */
package com.jalderex.scheduler.data

import com.jalderex.scheduler.data.model.Appointment
import com.jalderex.scheduler.data.model.Booking
import com.jalderex.scheduler.data.model.Day
import com.jalderex.scheduler.features.appointment.viewModel.Confirmation
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The scheduler server's endpoints, relative to RetrofitService's base URL.
 */
interface ScheduleDataSource {

    /**
     * The id fills the {id} path segment, and the Single emits the parsed appointment.
     */
    @GET("appointments/{id}")
    fun getAppointment(@Path("id") id: String): Single<Appointment>

    /**
     * role is consumer, broker or publisher; userId is then the user's or the publisher's id.
     */
    @GET("appointments")
    fun getAppointments(@Query("role") role: String, @Query("userId") userId: String): Single<List<Appointment>>

    /**
     * The free slots of one listing, grouped as a list of Day.
     */
    @GET("listings/{listingId}/slots")
    fun getAvailableSlots(@Path("listingId") listingId: String): Single<List<Day>>

    /**
     * The Completable reports only success or error; the response body is not read.
     */
    @POST("appointments/{id}/confirm")
    fun postConfirm(@Path("id") id: String, @Body confirmation: Confirmation): Completable

    @POST("appointments/{id}/cancel")
    fun postCancel(@Path("id") id: String): Completable

    /**
     * The Booking is serialized into the request body by the converter set on Retrofit.
     */
    @POST("appointments")
    fun postSchedule(@Body booking: Booking): Completable
}
