/*
 * Lets the user replace the e-mail of the passed User and asks the login view model to confirm the
 * Facebook e-mail with the edited User. The activity observes the view model's login state.
 * Success records analytics, saves the credential through SmartlockUtil, sets RESULT_OK and
 * finishes. An error goes to handleLoginError. Input must be non-empty and match the platform
 * e-mail pattern before any request is sent.
 */
package com.project.vivareal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.project.vivareal.R;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.login.LoginViewModel;
import com.project.vivareal.pojos.User;
import com.project.vivareal.user.LoginState;
import com.project.vivareal.util.SmartlockUtil;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;
import retrofit2.Response;

public class FacebookEmailChangeActivity extends AppCompatActivity {

    public Lazy<LoginViewModel> loginViewModel = KoinJavaComponent.inject(LoginViewModel.class);
    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);

    public User mUser;
    public TextInputLayout mTextInput;

    /**
     * Request code 1 is the one FacebookEmailConfirmationActivity.onActivityResult matches before
     * forwarding RESULT_OK and finishing.
     */
    public static void launchActivity(Activity activity, User user) {
        Intent intent = new Intent(activity, FacebookEmailChangeActivity.class);
        intent.putExtra("com.project.vivareal.login.LoginActivity.USER", user);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_email_change);

        mTextInput = (TextInputLayout) findViewById(R.id.textInput);
        mUser = (User) getIntent().getSerializableExtra("com.project.vivareal.login.LoginActivity.USER");

        // Registered with this activity as lifecycle owner; both success and error arrive here
        // rather than as results of confirmFacebookEmail.
        loginViewModel.getValue().getState().observe(this, loginState -> {
            if (loginState instanceof LoginState.Success) {
                AnalyticsManager.getInstance().loginSuccess();
                new SmartlockUtil(this)
                        .saveCredential(((LoginState.Success) loginState).getUser(), null);
                setResult(RESULT_OK);
                finish();
            } else if (loginState instanceof LoginState.Error) {
                handleLoginError(((LoginState.Error) loginState).getError());
            }
        });
    }

    public void onSubmitClicked(View view) {
        String newMail = mTextInput.getEditText().getText().toString();
        // For example, "abc@" fails the pattern and shows the invalid-email error on the field
        // without sending a request.
        if (TextUtils.isEmpty(newMail) || !Patterns.EMAIL_ADDRESS.matcher(newMail).matches()) {
            mTextInput.setError(getString(R.string.label_invalid_email));
        } else {
            // Changes the User read from the extras, so the new address is also the one the error
            // path passes to the sent screen.
            mUser.setEmail(newMail);
            loginViewModel.getValue().confirmFacebookEmail(mUser);
        }
    }

    private void handleLoginError(Throwable throwable) {
        Log.e("HandleLoginError", Log.getStackTraceString(throwable));
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            // HTTP 422 opens the confirmation-sent screen with the new address and finishes this
            // one without setting a result. HTTP 400 shows the already-exists warning and keeps
            // the form open.
            if (response.code() == 422) {
                Intent intent = new Intent(this, EmailConfirmationSentActivity.class);
                intent.putExtra("com.project.vivareal.login.LoginActivity.EMAIL", mUser.getEmail());
                startActivity(intent);
                finish();
            } else if (response.code() == 400) {
                GUIUtils.showAlertDialog(this, R.string.label_title_warning,
                        R.string.label_email_already_exists, android.R.string.ok,
                        (dialog, which) -> dialog.dismiss());
            } else {
                // Any other status, like any non-HTTP error below, is logged by message only and
                // shown with the raw throwable message.
                errorHandler.getValue().log(throwable.getMessage());
                GUIUtils.showAlertDialog(this, R.string.label_unexpected_error, throwable.getMessage(),
                        android.R.string.ok, (dialog, which) -> dialog.dismiss());
            }
        } else {
            errorHandler.getValue().log(throwable.getMessage());
            GUIUtils.showAlertDialog(this, R.string.label_unexpected_error, throwable.getMessage(),
                    android.R.string.ok, (dialog, which) -> dialog.dismiss());
        }
    }
}
