/*
 * Stand-in for com.google.android.gms.auth.api.credentials.CredentialRequestResult (Google Play
 * services Smart Lock, not taken from the registry here per the project's decision).
 */
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.Result;

public interface CredentialRequestResult extends Result {
    Credential getCredential();
}
