/*
 * Sends the given VivaNps object to the NPS API from a job-queue job. It uses the highest possible
 * priority so it runs ahead of other queued jobs, and it needs network but, unlike jobs built with
 * persist(), is not persisted.
 */
package com.project.vivareal.job;

import com.path.android.jobqueue.Params;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.jobs.BaseJob;
import com.project.vivareal.core.net.callbacks.CancelableCallback;
import com.project.vivareal.pojos.VivaNps;
import com.project.vivareal.service.NpsService;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit.RetrofitError;

public class VivaNpsJob extends BaseJob {

    public VivaNps mNps;
    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);

    public VivaNpsJob(VivaNps nps) {
        super(new Params(Integer.MAX_VALUE).requireNetwork());
        mNps = nps;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // The call is asynchronous with a callback, so onRun returns before the request finishes;
        // failures are only logged and recorded through the lazily injected ErrorHandler, and the
        // queue sees the job as done either way.
        VivaApplication.getInstance().getNpsApiRestAdapter().create(NpsService.class).create(mNps, new CancelableCallback<Void>() {
            @Override
            public void onError(RetrofitError retrofitError) {
                errorHandler.getValue().log("E/VivaNps " + retrofitError.getMessage());
                errorHandler.getValue().recordException(retrofitError);
            }

            @Override
            public void onSuccess(Void aVoid) {

            }
        });
    }

    @Override
    public void onCancel() {

    }
}
