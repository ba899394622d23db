/*
 * Stand-in for com.google.android.gms.tasks.OnCompleteListener (Google Play services tasks, not taken from the
 * registry here per the project's decision).
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
