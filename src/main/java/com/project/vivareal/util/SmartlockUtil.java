/*
 * Saves a signed-in user's credentials through the Google Play services Credentials API for one
 * Activity. The constructor builds a CredentialsClient with the save dialog force-enabled.
 * saveCredential builds either a Facebook account-type credential or a password credential and
 * saves it asynchronously. When the save fails with a resolvable error, the listener starts the
 * resolution on the same activity, whose result comes back with request code 9.
 */
package com.project.vivareal.util;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.pojos.User;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class SmartlockUtil {
    public CredentialsClient credentialsClient;
    public Activity activity;
    public Lazy<ErrorHandler> errorHandlerLazy = KoinJavaComponent.inject(ErrorHandler.class);

    /**
     * Static accessors that the anonymous completion listener uses to reach the outer instance's
     * fields.
     */
    public static Activity getActivity(SmartlockUtil smartlockUtil) {
        return smartlockUtil.activity;
    }

    public static Lazy getErrorHandler(SmartlockUtil smartlockUtil) {
        return smartlockUtil.errorHandlerLazy;
    }

    public SmartlockUtil(Activity activity) {
        this.activity = activity;
        CredentialsOptions options = new CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build();

        this.credentialsClient = Credentials.getClient(this.activity, options);
    }

    public void saveCredential(User user, String authMethod) {
        // A user with a null or empty email gets nothing saved, since the email is the credential
        // id.
        if (user.getEmail() != null && !user.getEmail().isEmpty()) {
            Credential credential;

            if (authMethod != null && authMethod.equals("https://www.facebook.com")) {
                credential = new Credential.Builder(user.getEmail())
                        .setName(user.getName())
                        .setAccountType("https://www.facebook.com")
                        .build();
            } else {
                credential = new Credential.Builder(user.getEmail())
                        .setName(user.getName())
                        .setPassword(user.getPassword())
                        .build();
            }

            credentialsClient.save(credential)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // A successful save stops here. A failure that is not a
                            // ResolvableApiException also ends with nothing recorded.
                            if (task.isSuccessful()) {
                                return;
                            }

                            Exception e = task.getException();
                            if (e instanceof ResolvableApiException) {
                                ResolvableApiException rae = (ResolvableApiException) e;
                                try {
                                    rae.startResolutionForResult(SmartlockUtil.getActivity(SmartlockUtil.this), 9);
                                } catch (IntentSender.SendIntentException exception) {
                                    // A failure to launch the resolution UI is reported to the
                                    // injected ErrorHandler.
                                    errorHandlerLazy.getValue().recordException(exception);
                                }
                            }
                        }
                    });
        }
    }
}
