/*
 * Stand-in for com.google.android.gms.common.api.PendingResult (Google Play services, not taken
 * from the registry here per the project's decision). The stand-ins' results are ready at once;
 * the callback runs on the main looper, as the real client delivers it.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
