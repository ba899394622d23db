/*
 * Stand-in for com.google.android.gms.tasks.OnSuccessListener (Google Play services tasks, not taken from the
 * registry here per the project's decision).
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
