/*
 * Stand-in for com.google.android.gms.common.api.ResultCallback (Google Play services, not taken
 * from the registry here per the project's decision).
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
