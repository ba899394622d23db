/*
 * Stand-in for com.google.android.gms.common.api.Result (Google Play services, not taken from the
 * registry here per the project's decision).
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
