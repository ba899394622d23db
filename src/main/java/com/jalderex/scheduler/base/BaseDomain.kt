package com.jalderex.scheduler.base

/**
 * Base class for domains, which run their work on the given schedulers.
 *  */
abstract class BaseDomain(
    val scheduler: BaseSchedulerProvider
)
