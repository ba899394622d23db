/*
 * Stand-in for com.google.android.gms.common.api.CommonStatusCodes (Google Play services, not
 * taken from the registry here per the project's decision).
 */
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int RESOLUTION_REQUIRED = 6;
}
