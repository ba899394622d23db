/*
 * Wraps a Retrofit callback so that once cancel has been called, any later success or failure is
 * dropped instead of reaching the subclass's onSuccess or onError.
 */
package com.project.vivareal.core.net.callbacks;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class CancelableCallback<T> implements Callback<T> {

    public boolean canceled = false;

    public void cancel() {
        this.canceled = true;
    }

    @Override
    public void success(T t, Response response) {
        // The Response is discarded here; subclasses get only the parsed body.
        if (!canceled) {
            onSuccess(t);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (!canceled) {
            onError(error);
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onError(RetrofitError error);
}
