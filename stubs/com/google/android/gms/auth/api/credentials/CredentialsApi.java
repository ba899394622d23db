/*
 * Stand-in for com.google.android.gms.auth.api.credentials.CredentialsApi (Google Play services
 * Smart Lock, not taken from the registry here per the project's decision).
 */
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface CredentialsApi {
    PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request);
}
