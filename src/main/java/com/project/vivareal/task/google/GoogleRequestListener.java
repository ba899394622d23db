package com.project.vivareal.task.google;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

/**
 * Told how a Google sign-in started by GoogleLoginTask ended.
 */
public interface GoogleRequestListener {

    void requestGoogleSuccess(GoogleSignInAccount account);

    void requestGoogleError(ApiException exception);
}
