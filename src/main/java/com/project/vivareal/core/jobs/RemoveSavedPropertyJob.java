/*
 * Removes one saved listing on the server and, on a 2xx reply, posts a sticky
 * PropertyRemovedEvent. The constructor copies only the listing id and the development flag, so
 * the job does not hold the Favorite. BaseJob's queue hook calls the three-argument
 * shouldReRunOnThrowable overridden here. As a result, every failure is retried with backoff, up
 * to the limit of 5 from getRetryLimit.
 */
package com.project.vivareal.core.jobs;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.project.vivareal.core.events.PropertyRemovedEvent;
import com.project.vivareal.core.net.services.FavoritesService;
import com.project.vivareal.pojos.Favorite;
import com.project.vivareal.pojos.Property;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import org.koin.core.qualifier.StringQualifier;
import org.koin.java.KoinJavaComponent;

import retrofit.RestAdapter;
import retrofit.client.Response;

public class RemoveSavedPropertyJob extends BaseJob {

    public Lazy<RestAdapter> userInterestRestApiLazy = KoinJavaComponent.inject(RestAdapter.class, new StringQualifier("USER_INTERST_REST_ADAPTER"));
    public String listingId;
    public final boolean isDevelopment;

    public RemoveSavedPropertyJob(Favorite savedProperty) {
        super(createParams());
        this.listingId = savedProperty.getListing().getPropertyId();
        this.isDevelopment = savedProperty.getListing().isDevelopmentUnit();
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
        FavoritesService favoritesService = userInterestRestApiLazy.getValue()
                .create(FavoritesService.class);

        // The category sent is DEVELOPMENT or PROPERTY, matching the flag copied in the
        // constructor.
        Response response = favoritesService.remove(listingId, isDevelopment ? "DEVELOPMENT" : "PROPERTY");

        if (response != null && response.getStatus() >= 200 && response.getStatus() < 300) {
            // The event carries a new Favorite that holds only the id and the development flag,
            // not the original object.
            Property property = new Property();
            property.setDevelopmentUnit(isDevelopment);
            property.setPropertyId(listingId);

            Favorite favoriteProperty = new Favorite();
            favoriteProperty.setListing(property);

            // Sticky, so a subscriber that registers later still receives it.
            EventBus.getDefault().postSticky(new PropertyRemovedEvent(favoriteProperty));
        }
    }

    @Override
    public void onCancel() {
        //do nothing
    }
    /**
     * Unlike in BaseJob, conversion errors are retried here too.
     */
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

    @Override
    public int getRetryLimit() {
        return 5;
    }
}
