/*
 * Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services, not taken from
 * the registry here per the project's decision). Connections never fail here, so none is made.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {
    }
}
