/*
 * Base job for the path job queue that holds the retry policy its subclasses share. The queue
 * calls the one-argument shouldReRunOnThrowable, which forwards to the three-argument form with
 * the current run count and the retry limit. Subclasses change the policy by overriding that form
 * or getRetryLimit.
 */
package com.project.vivareal.core.jobs;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import org.json.JSONException;

import retrofit.RetrofitError;

public class BaseJob extends Job {
    public static final int MAX_RETRY_LIMIT = 10;
    /**
     * Read by getRetryLimit; it stays at 10 unless changed inside this class.
     */
    public int mRetryLimit = MAX_RETRY_LIMIT;

    public BaseJob(Params params) {
        super(params);
    }

    private void setRetryLimit(int retryLimit) {
        mRetryLimit = retryLimit;
    }

    @Override
    public int getRetryLimit() {
        return mRetryLimit;
    }

    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();

        // retry Retrofit errors with backoff, except conversion errors
        if (throwable instanceof RetrofitError) {
            RetrofitError e = (RetrofitError) throwable;
            if (e.getKind() != RetrofitError.Kind.CONVERSION) {
                return RetryConstraint.createExponentialBackoff(runCount, 1000L);
            }
        }
        // Any other throwable, and a conversion error, ends the job without another run.
        return new RetryConstraint(false);
    }

    /** The served job queue (1.1.2) asks this form, and runs a job again at once when it answers true. */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return shouldReRunOnThrowable(throwable, getCurrentRunCount(), getRetryLimit()).shouldRetry();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws JSONException {

    }

    @Override
    public void onCancel() {

    }
}
