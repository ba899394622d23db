/*
 * Stand-in for com.google.android.gms.appindexing.AppIndex (Google App Indexing, a search service
 * that cannot be had here; Play services are not taken from the registry, per the project's
 * decision): views are reported nowhere and succeed.
 */
package com.google.android.gms.appindexing;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class AppIndex {

    private AppIndex() {
    }

    public static final Api<?> API = new Api<>("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> view(GoogleApiClient client, Activity activity, Uri appUri, String title,
                                          Uri webUrl, List<?> outLinks) {
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> viewEnd(GoogleApiClient client, Activity activity, Uri appUri) {
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    };
}
