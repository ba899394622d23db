/*
 * Stand-in for com.google.android.play.core.tasks.Task (Play Core, the Play Store's in-app update
 * service that cannot be had here; not taken from the registry, per the project's decision). The
 * stand-in's tasks are complete at once; listeners run on the main looper, as the real ones do.
 */
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {

    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
