/*
 * Shows the passed User's e-mail through data binding and lets the user either confirm it or open
 * FacebookEmailChangeActivity to change it. Confirming disables the button, asks the login view
 * model to confirm the Facebook e-mail and logs an analytics event. The observed login state then
 * finishes with RESULT_OK on success, or re-enables the button and reports the error. When the
 * change screen returns, its RESULT_OK is passed up and this screen closes either way.
 */
package com.project.vivareal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.core.exceptions.FacebookMissingEmailException;
import com.project.vivareal.databinding.FacebookEmailConfirmationBinding;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.login.LoginViewModel;
import com.project.vivareal.pojos.User;
import com.project.vivareal.user.LoginState;
import com.project.vivareal.util.SmartlockUtil;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

public class FacebookEmailConfirmationActivity extends AppCompatActivity {

    public Lazy<LoginViewModel> loginViewModel = KoinJavaComponent.inject(LoginViewModel.class);
    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);

    public User mUser;
    /**
     * Kept so an error can re-enable the button that started the request; it stays null until the
     * first confirmation click.
     */
    private View mConfirmationButton;

    public static void launchActivity(Activity activity, User user) {
        Intent intent = new Intent(activity, FacebookEmailConfirmationActivity.class);
        intent.putExtra("com.project.vivareal.login.LoginActivity.USER", user);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before binding because the layout's email value comes from it, so the extra must be
        // present.
        mUser = (User) getIntent().getSerializableExtra("com.project.vivareal.login.LoginActivity.USER");
        FacebookEmailConfirmationBinding binding = DataBindingUtil.setContentView(this, R.layout.facebook_email_confirmation);
        binding.setEmail(mUser.getEmail());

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

    public void onNegativeButtonClicked(View view) {
        FacebookEmailChangeActivity.launchActivity(this, mUser);
    }

    public void onConfirmationButtonClicked(View view) {
        mConfirmationButton = view;
        // Disabled to block a second request while one is running; handleLoginError turns it back
        // on.
        view.setEnabled(false);
        loginViewModel.getValue().confirmFacebookEmail(mUser);
        // Logged as soon as the request is sent, before its outcome is known.
        VivaApplication.getInstance().getAnalyticsManager().facebookEmailChanged(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored; a cancelled change screen still closes this one but
        // leaves its result unset.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    private void handleLoginError(Throwable throwable) {
        if (mConfirmationButton != null) {
            mConfirmationButton.setEnabled(true);
        }
        if (throwable instanceof HttpException) {
            // While finishing, HTTP errors show nothing. Otherwise 422 opens the sent screen and,
            // unlike the change screen, keeps this one open.
            if (!isFinishing()) {
                HttpException errorBody = (HttpException) throwable;
                if (errorBody.code() == 422) {
                    Intent intent = new Intent(this, EmailConfirmationSentActivity.class);
                    intent.putExtra("com.project.vivareal.login.LoginActivity.EMAIL", mUser.getEmail());
                    startActivity(intent);
                } else {
                    showErrorDialog(throwable, R.string.label_unexpected_error);
                }
            }
        } else if (throwable instanceof FacebookMissingEmailException) {
            // FacebookMissingEmailException gets its own dialog title, and every other error uses
            // the unexpected-error title.
            showErrorDialog(throwable, R.string.label_user_facebook_missing_email);
        } else {
            showErrorDialog(throwable, R.string.label_unexpected_error);
        }
    }

    /**
     * Records the throwable first, then shows its message under the given title resource with a
     * dismiss-only OK button.
     */
    private void showErrorDialog(Throwable throwable, int r_string_label_unexpected_error) {
        errorHandler.getValue().recordException(throwable);
        GUIUtils.showAlertDialog(this, r_string_label_unexpected_error, throwable.getMessage(),
                android.R.string.ok, (dialog, which) -> dialog.dismiss());
    }
}
