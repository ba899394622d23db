/*
 * Loads one page of property listings on an AsyncTask and hands them to a PropertyTaskCallBack. A
 * caller starts it through executeListLocationSearch, which stores the page and map flag in fields
 * and queues the task. doInBackground builds paged filter params, subscribes to the listings
 * interactor and fills mPropertyList, mMixList and mPropertyCount from the result, returning any
 * error as an Exception. onPostExecute disposes the subscription and, if the task was not
 * cancelled and the activity is still alive, reports either the loaded data or an error to the
 * callback.
 */
package com.project.vivareal.core.tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor;
import com.jalderex.core.domain.interactor.listing.GetListingsInteractor;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.SystemLog;
import com.project.vivareal.core.npv.ListingPropertyMapper;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyCount;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import static org.koin.java.KoinJavaComponent.inject;

public class AsyncPropertiesTask extends AsyncTask<String, Void, Exception> {

    public Activity mActivity;
    public PropertyTaskCallBack mCallBack;
    public int mPage = 0;
    /**
     * mPropertyCount, mPropertyList and mMixList are written only by the subscription's success
     * consumer in doInBackground and read by onPostExecute; they stay null until a result arrives,
     * and mMixList is always set to an empty list.
     */
    public PropertyCount mPropertyCount;
    public boolean mIsMapRequest;
    public List<Property> mPropertyList;
    public List<Property> mMixList;

    public Lazy<IAnalyticsManager> analyticsManagerLazy = inject(IAnalyticsManager.class);
    public Lazy<GetListingsInteractor> getListingsInteractorLazy = inject(GetListingsInteractor.class);
    public Lazy<LoadFilterParamsInteractor> loadFilterParamsInteractor = inject(LoadFilterParamsInteractor.class);

    public Lazy<ErrorHandler> errorHandler = inject(ErrorHandler.class);

    /**
     * Holds the listings subscription so onPostExecute can dispose it once the task finishes.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public AsyncPropertiesTask(Activity activity, PropertyTaskCallBack propertiesTaskCallBack) {
        mActivity = activity;
        mCallBack = propertiesTaskCallBack;
    }

    public AsyncPropertiesTask(Activity activity, PropertyTaskCallBack propertiesTaskCallBack, int requestType) {
        mActivity = activity;
        mCallBack = propertiesTaskCallBack;
    }

    /**
     * Starts a list search for the given page; the task reports through onListPropertiesLoaded
     * because it passes false as the map flag.
     */
    public void executeListLocationSearch(int page, boolean isMapRequest, boolean includeListing) {
        executeLocationSearch(null, null, page, false, 35);
    }

    private void executeLocationSearch(LatLng onMapCenter, LatLng zoomLatLng,
                                       int page, boolean isMapRequest, int requestType) {
        // Page and map flag must be stored before queuing, because doInBackground and
        // onPostExecute read them from these fields.
        mPage = page;
        mIsMapRequest = isMapRequest;

        // Runs on the shared thread pool rather than the serial executor; an AsyncTask instance
        // runs only once, so a second call on the same object throws IllegalStateException.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Pagination analytics fire only for pages after the first, right after queuing, whether
        // or not the load later succeeds.
        if (mPage > 0) {
            analyticsManagerLazy.getValue().paginationApplied(mPage);
        }
    }

    public void destroy() {
        // cancel(true) may interrupt the background thread, and a cancelled task gets onCancelled
        // instead of onPostExecute.
        cancel(true);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        SystemLog.showLog(AsyncPropertiesTask.class.getSimpleName(), "START onPreExecute()");
    }

    @Override
    public Exception doInBackground(String... params) {
        SystemLog.showLog(AsyncPropertiesTask.class.getSimpleName(), "START doInBackground()");

        final FilterParams filterParams = loadFilterParamsInteractor.getValue().execute();

        // A null from the interactor falls back to default FilterParams, so the listing request
        // and analytics never get null. Pages hold 35 listings, as the result list counts them.
        FilterParams filterParamsLoaded = new FilterParams.Builder(filterParams != null ?
                filterParams : new FilterParams()).withFrom(mPage * Constants.RESULTS_PER_PAGE_LIST).withSize(Constants.RESULTS_PER_PAGE_LIST).build();
        // A task cancelled before this point returns null without querying.
        if (!isCancelled()) {
            try {
                // doInBackground already runs off the main thread: the search runs here, so its result
                // is set before onPostExecute reads it and disposes the subscription.
                final Throwable[] failure = new Throwable[1];
                // The one-slot failure array lets the error consumer, a lambda that cannot assign
                // a local, pass its throwable out to the check below.
                disposables.add(getListingsInteractorLazy.getValue().execute(filterParamsLoaded, false)
                    .subscribe(result -> {
                            mMixList = new ArrayList<>();
                            mPropertyCount = new PropertyCount();
                            // The listings count is the pagination total of the whole search, not
                            // the size of this page.
                            mPropertyCount.setListingsCount(result.getPage().getUriPagination().getTotal());
                            mPropertyList = ListingPropertyMapper.Companion.toProperties(result.getListings());
                            // Search analytics are sent only when the total count is zero.
                            if (mPropertyCount.getTotalCount() == 0) {
                                analyticsManagerLazy.getValue().sendResult(filterParamsLoaded.toQueryMap(), mPropertyCount);
                            }
                        },
                        throwable -> {
                            errorHandler.getValue().recordException(throwable);
                            failure[0] = throwable;
                        }
                    ));
                SystemLog.showLog(getClass().getSimpleName(), "---> Get Property Result");
                // A throwable that is not an Exception, such as an Error, is wrapped so it fits
                // the task's Exception result type.
                if (failure[0] != null) {
                    return failure[0] instanceof Exception ? (Exception) failure[0] : new Exception(failure[0]);
                }
            } catch (Exception e) {
                SystemLog.showLog(AsyncPropertiesTask.class.getName(),
                        e.getMessage());
                errorHandler.getValue().recordException(e);
                return e;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Exception result) {
        super.onPostExecute(result);

        // Disposed before any check, so the subscription is released whether or not the callback
        // is reached.
        disposables.dispose();

        if (!isCancelled()) {
            // Success needs a null result, a callback and a live activity; a null result with a
            // null callback falls to the branch below and logs without a message.
            if (result == null && mCallBack != null && mActivity != null && !mActivity.isFinishing()) {
                // Map requests get only the listings total; list requests also get the mix list
                // and the full PropertyCount.
                if (mIsMapRequest) {
                    mCallBack.onMapPropertiesLoaded(mPropertyList, mPropertyCount.getListingsCount());
                } else {
                    mCallBack.onListPropertiesLoaded(mPropertyList, mMixList, mPropertyCount);
                }
            } else if (mActivity != null && !mActivity.isFinishing()) {
                // The callback is optional here but the error is still logged; a 150-character
                // message keeps characters 0 to 98, and a null message is printed as the word
                // null.
                if (mCallBack != null) {
                    mCallBack.onPropertiesLoadError();
                }
                // The error message is cut to its first 99 characters
                errorHandler.getValue().log(
                        "E/Error Running Job: " +
                                (result != null ?
                                        ((result.getMessage() != null && result.getMessage().length() > 99) ?
                                                result.getMessage().substring(0, 99) : result.getMessage()) : "") + " " +
                                AsyncPropertiesTask.class.getSimpleName() + " " +
                                new Pair<String, Object>("class", AsyncPropertiesTask.class.getSimpleName()));
            }
        }
    }

    /**
     * Three outcomes of a run: list data, map data with a total, or an error; at most one is
     * called per run, on the main thread.
     */
    public interface PropertyTaskCallBack {
        void onListPropertiesLoaded(List<Property> propertyList, List<Property> mixList, PropertyCount propertyCount);

        void onMapPropertiesLoaded(List<Property> propertyList, int totalResults);

        void onPropertiesLoadError();
    }
}
