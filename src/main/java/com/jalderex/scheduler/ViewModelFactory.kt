/*
 * Creates the scheduler view models, each given the application and the shared schedule domain
 * from Injection. One factory per process is kept in a volatile field and built under a lock the
 * first time getInstance runs, so later calls return that factory even when passed a different
 * Application. create picks the first listed view model class the requested class is assignable
 * from and throws IllegalArgumentException for any other.
 */
package com.jalderex.scheduler

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalderex.scheduler.features.appointment.viewModel.AppointmentViewModel
import com.jalderex.scheduler.features.confirmation.viewModel.ConfirmationViewModel
import com.jalderex.scheduler.features.detail.viewModel.DetailViewModel
import com.jalderex.scheduler.features.schedule.viewModel.ScheduleViewModel

/**
 * Factory for ViewModels, responsible to instantiate concrete models according to their respective
 * request
 *
 */
class ViewModelFactory private constructor(
    private val application: Application
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a supertype of each view model, so requesting ViewModel
        // itself returns a ScheduleViewModel; the result is then cast to T unchecked.
        return with(modelClass) {
            when {
                isAssignableFrom(ScheduleViewModel::class.java) -> {
                    ScheduleViewModel(
                        application,
                        Injection.scheduleDomain
                    )
                }
                isAssignableFrom(ConfirmationViewModel::class.java) -> {
                    ConfirmationViewModel(
                        application,
                        Injection.scheduleDomain
                    )
                }
                isAssignableFrom(AppointmentViewModel::class.java) -> {
                    AppointmentViewModel(
                        application,
                        Injection.scheduleDomain
                    )
                }
                isAssignableFrom(DetailViewModel::class.java) -> {
                    DetailViewModel(
                        application,
                        Injection.scheduleDomain
                    )
                }
                else ->
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        } as T
    }

    companion object {

        @Volatile
        private var INSTANCE: ViewModelFactory? = null

        fun getInstance(application: Application): ViewModelFactory =
            INSTANCE ?: synchronized(ViewModelFactory::class.java) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two factories.
                INSTANCE ?: ViewModelFactory(application).also { INSTANCE = it }
            }
    }
}
