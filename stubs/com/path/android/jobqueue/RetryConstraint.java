/*
 * Stand-in for com.path.android.jobqueue.RetryConstraint of android-priority-jobqueue 1.3 (not served
 * here; the served 1.1.2 lacks it): whether a failed job runs again, and after how long. The app's
 * BaseJob hands its decision to 1.1.2's queue.
 */
package com.path.android.jobqueue;

public class RetryConstraint {

    private final boolean retry;
    private long newDelayInMs;

    public RetryConstraint(boolean retry) {
        this.retry = retry;
    }

    public boolean shouldRetry() {
        return retry;
    }

    public long getNewDelayInMs() {
        return newDelayInMs;
    }

    /** Retries after initialBackOffInMs doubled for each run so far. */
    public static RetryConstraint createExponentialBackoff(int runCount, long initialBackOffInMs) {
        RetryConstraint constraint = new RetryConstraint(true);
        constraint.newDelayInMs = initialBackOffInMs * (long) Math.pow(2, Math.max(0, runCount - 1));
        return constraint;
    }
}
