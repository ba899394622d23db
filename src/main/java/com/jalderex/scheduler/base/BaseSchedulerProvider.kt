/*
 * Supplies the main-thread and I/O RxJava schedulers that domains run on.
 */
package com.jalderex.scheduler.base

import io.reactivex.Scheduler

interface BaseSchedulerProvider {
    val mainThread: Scheduler
    val io: Scheduler
}
