/*
 * Supplies RxJava schedulers: the Android main thread for UI work and the shared io pool for
 * blocking work.
 */
package com.jalderex.scheduler

import com.jalderex.scheduler.base.BaseSchedulerProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulerProvider : BaseSchedulerProvider {
    override val mainThread: io.reactivex.Scheduler
        get() = AndroidSchedulers.mainThread()
    override val io: io.reactivex.Scheduler
        get() = Schedulers.io()
}
