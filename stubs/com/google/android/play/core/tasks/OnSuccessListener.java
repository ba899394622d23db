/*
 * Stand-in for com.google.android.play.core.tasks.OnSuccessListener (Play Core, the Play Store's
 * in-app update service that cannot be had here; not taken from the registry, per the project's
 * decision).
 */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
