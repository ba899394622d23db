/*
 * Runs an action repeatedly in a coroutine. The loop runs on the IO dispatcher, switches to the
 * main dispatcher for each call of the action, and then waits the given number of seconds. An
 * interval of zero or less runs the action once, off the main dispatcher, and then stops.
 */
package com.jalderex.analytics.provider.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Timer {

    private val job = SupervisorJob()
    /**
     * With SupervisorJob, a failed child does not cancel the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)
    /**
     * Only the most recently started loop is kept, so stopTimer cancels just that one.
     */
    private var runningJob: Job? = null

    fun startTimer(repeatSeconds: Int, action: () -> Unit) {
        runningJob = scope.launch(Dispatchers.IO) {
            while (true) {
                if (repeatSeconds <= 0) {
                    action()
                    break
                }
                withContext(Dispatchers.Main) { action() }
                delay(repeatSeconds * 1000L)
            }
        }
    }

    fun stopTimer() {
        runningJob?.cancel()
    }
}
