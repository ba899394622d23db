/*
 * Saves one listing as a favorite on the server through the job queue. It keeps only the property
 * id and the development flag and sends them nested under a listing key. Unlike
 * RemoveSavedPropertyJob, it posts no event when done. Failures are logged and retried with
 * exponential backoff through BaseJob's hook, with a retry limit of 5.
 */
package com.project.vivareal.core.jobs;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.project.vivareal.core.net.services.FavoritesService;
import com.project.vivareal.pojos.Property;

import java.util.HashMap;

import kotlin.Lazy;

import org.koin.core.qualifier.StringQualifier;
import org.koin.java.KoinJavaComponent;

import retrofit.RestAdapter;

public class SavePropertyJob extends BaseJob {
    public Lazy<RestAdapter> userInterestRestAdapter = KoinJavaComponent.inject(RestAdapter.class, new StringQualifier("USER_INTERST_REST_ADAPTER"));

    public String propertyId;
    public boolean isDevelopment;

    public SavePropertyJob(Property property) {
        super(SavePropertyJob.createParams());
        this.propertyId = property.getPropertyId();
        this.isDevelopment = property.isDevelopmentUnit();
    }

    private static Params createParams() {
        Params params = new Params(1);
        params.requireNetwork();
        return params;
    }

    @Override
    public void onAdded() {
        //do nothing
    }

    @Override
    public void onRun() {
        FavoritesService favoritesService =
                userInterestRestAdapter.getValue().create(FavoritesService.class);

        // id = property id and category can be PROPERTY or DEVELOPMENT
        HashMap<String, HashMap<String, String>> params = new HashMap<>();
        HashMap<String, String> propertyParams = new HashMap<>();
        // For a development with property id 42, the map holds listing mapped to id 42 and
        // category DEVELOPMENT.
        params.put("listing", propertyParams);
        propertyParams.put("id", propertyId);
        propertyParams.put("category", isDevelopment ? "DEVELOPMENT" : "PROPERTY");

        // The return value is ignored; only an exception from this call makes the queue consider a
        // retry.
        favoritesService.favorite(params);
    }

    @Override
    public void onCancel() {
        //do nothing
    }

    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

    @Override
    public int getRetryLimit() {
        return 5;
    }
}
