/*
 * Stand-in for com.google.android.gms.auth.api.credentials.CredentialsOptions (Google Play services
 * Smart Lock, not taken from the registry here per the project's decision). The stand-in shows no
 * save dialog, so the option changes nothing.
 */
package com.google.android.gms.auth.api.credentials;

public final class CredentialsOptions {

    private CredentialsOptions() {
    }

    public static final class Builder {

        public Builder forceEnableSaveDialog() {
            return this;
        }

        public CredentialsOptions build() {
            return new CredentialsOptions();
        }
    }
}
