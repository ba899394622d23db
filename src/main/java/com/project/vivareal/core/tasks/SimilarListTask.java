/*
 * Fetches listings similar to a given property and publishes them on the default EventBus instead
 * of returning them. requestSimilarListingOfProperty may show a progress dialog, then
 * treatSimilarRequest reads saved location-suggestion points synchronously, builds recommendation
 * options from the anonymous user id and runs the recommendations request on a computation thread.
 * Results are flattened across recommenders, mapped to Property objects and posted as
 * SimilarListingsLoadedEvent on the main thread; any failure is recorded and posted as
 * SimilarListingsLoadFailedEvent. mProgress is shared between the request and both outcomes, which
 * dismiss it.
 */
package com.project.vivareal.core.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.jalderex.core.domain.entity.listing.Point;
import com.jalderex.core.domain.entity.recommendations.RecommendationOptions;
import com.jalderex.core.domain.entity.recommendations.Recommender;
import com.jalderex.core.domain.entity.suggestion.LocationSuggestionItem;
import com.jalderex.core.domain.interactor.recommendations.GetSimilarityRecommendationsInteractor;
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionSavedHistoryInteractor;
import com.project.vivareal.core.R;
import com.project.vivareal.core.common.CuidVendingMachine;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.events.SimilarListingsLoadFailedEvent;
import com.project.vivareal.core.common.events.SimilarListingsLoadedEvent;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.core.npv.ListingPropertyMapper;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.User;

import de.greenrobot.event.EventBus;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import static org.koin.java.KoinJavaComponent.inject;

public class SimilarListTask {

    /**
     * Values for the source argument; treatSimilarRequest forwards whatever source it gets
     * unchanged to the recommendation options.
     */
    public static String SIMILAR_SOURCE_PDP = "DETAIL";
    public static String SIMILAR_SOURCE_POST_LEAD = "POST_LEAD";
    public static String SIMILAR_SOURCE_PUSH = "PUSH";

    /**
     * Number of slots asked for in each similar-listings request.
     */
    public static int SIMILAR_PROPERTIES_SLOTS = 15;

    public Context mContext;
    public ProgressDialog mProgress;

    public Lazy<GetSimilarityRecommendationsInteractor> getSimilarityInteractor = inject(GetSimilarityRecommendationsInteractor.class);
    public Lazy<SystemPreferences> systemPreferences = inject(SystemPreferences.class);
    public Lazy<GetLocationSuggestionSavedHistoryInteractor> locationSuggestionSavedHistoryInteractorLazy = inject(GetLocationSuggestionSavedHistoryInteractor.class);
    public Lazy<UserController> userControllerLazy = inject(UserController.class);

    /**
     * Each call to treatSimilarRequest adds its subscription here.
     */
    public CompositeDisposable disposable = new CompositeDisposable();

    public Lazy<ErrorHandler> errorHandler = inject(ErrorHandler.class);

    public SimilarListTask(Context context) {
        mContext = context;
    }

    public void requestSimilarListingOfProperty(Property property, String source) {
        // Shows the loading dialog by default.
        requestSimilarListingOfProperty(property, true, source);
    }

    public void requestSimilarListingOfProperty(Property property, boolean showLoading, String source) {
        // The dialog needs an Activity; with any other Context the request runs without one and
        // mProgress is left unchanged.
        if (showLoading && mContext instanceof Activity) {
            mProgress = ProgressDialog.show(mContext, "", mContext.getString(R.string.label_sending));
        }

        treatSimilarRequest(property, source);
    }

    private RecommendationOptions buildRecommendationOptions(final Point location) {
        final User user = systemPreferences.getValue().loadUser();
        final String cuid = new CuidVendingMachine(mContext).getCurrentCuid();
        final String identifier = user.getId() != null && !user.getId().isEmpty() ? user.getId() : cuid;
        final RecommendationOptions.Builder builder = new RecommendationOptions.Builder()
                .withQuantity(10)
                .withSlots(1)
                .withIdentifier(identifier)
                .withSource("SEARCH");

        if (location.getLat() != 0 && location.getLon() != 0) {
            builder.withLocation(location);
        }

        return builder.build();
    }

    private void treatSimilarRequest(final Property property, final String source) {
        // The history is read on the calling thread, before the Rx chain is subscribed on a
        // computation thread; suggestions whose address has no point are skipped.
        final List<LocationSuggestionItem> locationsSuggestionHistory = locationSuggestionSavedHistoryInteractorLazy.getValue().execute();
        List<Point> locationPointHistory = new ArrayList<>();
        for (LocationSuggestionItem locationSuggestionItem : locationsSuggestionHistory) {
            if (locationSuggestionItem.getAddress().getPoint() != null) {
                locationPointHistory.add(locationSuggestionItem.getAddress().getPoint());
            }
        }

        // The most recent searched location, if any, narrows the recommendations
        disposable.add(Single.fromObservable(userControllerLazy.getValue().getAnonymousId().map(anonymousId -> {
                    // Options use the anonymous id rather than the stored user, plus the listing
                    // id, SIMILAR_PROPERTIES_SLOTS slots and the caller's source;
                    // Single.fromObservable fails if the anonymous-id source completes empty or
                    // emits more than once, which leads to the error path.
                    final RecommendationOptions.Builder builder = new RecommendationOptions.Builder()
                            .withListing(property.getPropertyId())
                            .withSlots(SIMILAR_PROPERTIES_SLOTS)
                            .withIdentifier(anonymousId);

                    // Without any saved point, no location is set.
                    if (!locationPointHistory.isEmpty()) {
                        builder.withLocation(locationPointHistory.get(0));
                    }

                    builder.withSource(source);

                    return builder.build();
                }))
                .flatMap(options -> getSimilarityInteractor.getValue().execute(options))
                .map(recommenders -> {
                    // Properties of all recommenders are concatenated in order: two recommenders
                    // with 3 and 2 properties give a list of 5, the first recommender's coming
                    // first.
                    final List listings = new ArrayList<>();
                    for (Recommender recommender : recommenders) {
                        listings.addAll(recommender.getProperties());
                    }

                    return listings;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnError(throwable -> {
                    // Because observeOn comes before doOnError, this handler runs on the main
                    // thread, where the dialog is dismissed and the failure event posted.
                    errorHandler.getValue().recordException(throwable);
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    EventBus.getDefault().post(new SimilarListingsLoadFailedEvent());
                })
                .subscribe(listings -> {
                    // On success the dialog is dismissed only while the Activity is not finishing;
                    // the error path dismisses it without that check.
                    if (mProgress != null && mContext instanceof Activity && !((Activity)mContext).isFinishing()) {
                        mProgress.dismiss();
                    }

                    // ListingPropertyMapper turns the flattened raw listings into Property
                    // objects, copied into an ArrayList for the event.
                    ArrayList<Property> properties = new ArrayList<>(ListingPropertyMapper.Companion.toProperties(listings));
                    EventBus.getDefault().post(new SimilarListingsLoadedEvent(property, properties));
                }, throwable -> {
                    // Already handled in doOnError.
                }));
    }
}
