/*
 * Stand-in for com.google.android.gms.auth.api.Auth (Google Play services auth, not taken from the
 * registry here per the project's decision). CredentialsApi.request reads the credentials saved
 * through CredentialsClient on this device: one match is returned at once, several need the
 * account picker (a resolution intent that carries them), none gives SIGN_IN_REQUIRED.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class Auth {

    private Auth() {
    }

    public static final Api<?> CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API");

    public static final CredentialsApi CredentialsApi = new CredentialsApi() {
        @Override
        public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
            ArrayList<Credential> found = new ArrayList<>(CredentialsClient.matching(client.getContext(), request));
            Status status;
            if (found.size() == 1) {
                status = Status.RESULT_SUCCESS;
            } else if (found.isEmpty()) {
                status = new Status(CommonStatusCodes.SIGN_IN_REQUIRED);
            } else {
                status = new Status(CommonStatusCodes.RESOLUTION_REQUIRED,
                        new Intent("com.google.android.gms.auth.api.credentials.PICKER")
                                .putParcelableArrayListExtra("credentials", found));
            }
            Credential credential = found.size() == 1 ? found.get(0) : null;
            return new PendingResult<>(new CredentialRequestResult() {
                @Override
                public Credential getCredential() {
                    return credential;
                }

                @Override
                public Status getStatus() {
                    return status;
                }
            });
        }
    };
}
