/*
 * Wires the scheduler objects lazily: the first read of scheduleDomain builds the repository over
 * a Retrofit data source, then the domain around it with SchedulerProvider, and later reads reuse
 * both.
 */
package com.jalderex.scheduler

import com.jalderex.scheduler.data.ScheduleDataSource
import com.jalderex.scheduler.data.ScheduleRepository
import com.jalderex.scheduler.domain.ScheduleContract
import com.jalderex.scheduler.domain.ScheduleDomain

object Injection {

    private val scheduleRepositoryLazy = lazy {
        ScheduleRepository(RetrofitService.create(ScheduleDataSource::class.java))
    }

    private val scheduleRepository: ScheduleContract.Data by scheduleRepositoryLazy

    private val scheduleDomainLazy = lazy {
        ScheduleDomain(scheduleRepository, SchedulerProvider)
    }

    val scheduleDomain: ScheduleContract.Domain by scheduleDomainLazy
}
