/*
 * Stand-in for com.google.android.gms.auth.api.credentials.CredentialRequest (Google Play services
 * Smart Lock, not taken from the registry here per the project's decision): which saved
 * credentials a request may return.
 */
package com.google.android.gms.auth.api.credentials;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CredentialRequest {

    final boolean passwordLoginSupported;
    final List<String> accountTypes;

    CredentialRequest(boolean passwordLoginSupported, List<String> accountTypes) {
        this.passwordLoginSupported = passwordLoginSupported;
        this.accountTypes = accountTypes;
    }

    boolean matches(Credential credential) {
        return credential.getAccountType() == null ? passwordLoginSupported
                : accountTypes.contains(credential.getAccountType());
    }

    public static final class Builder {

        private boolean passwordLoginSupported;
        private List<String> accountTypes = Collections.emptyList();

        public Builder setPasswordLoginSupported(boolean supported) {
            passwordLoginSupported = supported;
            return this;
        }

        public Builder setAccountTypes(String... accountTypes) {
            this.accountTypes = Arrays.asList(accountTypes);
            return this;
        }

        /**
         * Play services throws here when neither password login nor an account type is requested;
         * this stub builds such a request, which then matches no credential.
         */
        public CredentialRequest build() {
            return new CredentialRequest(passwordLoginSupported, accountTypes);
        }
    }
}
