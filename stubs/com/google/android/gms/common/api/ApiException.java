/*
 * Stand-in for com.google.android.gms.common.api.ApiException (Google Play services, not taken
 * from the registry here per the project's decision).
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": ");
        mStatus = status;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
