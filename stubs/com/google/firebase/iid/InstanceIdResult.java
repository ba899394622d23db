/*
 * Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase Instance ID; see
 * FirebaseInstanceId).
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
