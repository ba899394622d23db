/*
 * Stand-in for com.google.android.gms.tasks.OnFailureListener (Google Play services tasks, not taken from the
 * registry here per the project's decision).
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
