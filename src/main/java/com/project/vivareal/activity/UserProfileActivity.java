/*
 * Profile screen that shows the signed-in user's email and name from the UserController, saves an
 * edited name through updateProfile, and hands password changes to the injected
 * ChangePasswordViewModel. The view model answers through its state LiveData, which onCreate
 * observes and handleChangePasswordState turns into cleared fields, a toast, or an error under one
 * field. Any failure not tied to a field goes to onRequestFailed. It ends the screen on an HTTP
 * 401 and shows a toast otherwise. The fields and the observer are set up in onCreate, so every
 * click handler depends on onCreate having run.
 */
package com.project.vivareal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.jalderex.core.domain.exception.AccountException;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.changePassword.ChangePasswordState;
import com.project.vivareal.changePassword.ChangePasswordViewModel;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.core.net.responses.AccountResponse;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.pojos.User;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The signed-in user's profile: the name is saved to the account API, the password changed, and
 * the user logged out. Its results, for AccountFragment: RESULT_OK after the profile changed, 6001
 * to log out, 6002 when the account API no longer accepts the session.
 */
public class UserProfileActivity extends TrackableActionBarActivity {

    /**
     * Koin resolves the view model on the first getValue(), not when the activity is built; the
     * Lazy then gives onCreate and the click handler the same instance.
     */
    public Lazy<ChangePasswordViewModel> changePasswordViewModel = KoinJavaComponent.inject(ChangePasswordViewModel.class);

    /**
     * Assigned once in onCreate from the layout; the handlers and the state observer read them
     * afterwards.
     */
    public TextInputLayout mWrapName;
    public TextInputLayout mWrapCurrentPassword;
    public TextInputLayout mWrapNewPassword;
    public TextInputLayout mWrapConfirmPassword;

    /**
     * Looked up on each call rather than stored in a field.
     */
    private UserController userController() {
        return VivaApplication.getInstance().getUserController();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mWrapName = findViewById(R.id.wrap_name_input_layout);
        mWrapCurrentPassword = findViewById(R.id.wrap_current_password);
        mWrapNewPassword = findViewById(R.id.wrap_new_password);
        mWrapConfirmPassword = findViewById(R.id.wrap_confirm_password);

        // The screen relies on a signed-in user: getUser() is used here without a null check.
        User user = userController().getUser();
        ((TextView) findViewById(R.id.user_profile_email)).setText(user.getEmail());
        mWrapName.getEditText().setText(user.getName());

        // LiveData delivers state only while this activity is at least started and drops the
        // observer when it is destroyed.
        changePasswordViewModel.getValue().getState().observe(this, this::handleChangePasswordState);
    }

    public void onButtonSaveClicked(View view) {
        User user = userController().getUser();
        // The name is taken exactly as typed, with no trimming or empty check.
        user.setName(mWrapName.getEditText().getText().toString());
        // Success ends the screen with RESULT_OK; every failure goes to onRequestFailed, which may
        // also end it.
        userController().updateProfile(user, new Callback<AccountResponse>() {
            @Override
            public void success(AccountResponse accountResponse, Response response) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                onRequestFailed(error);
            }
        });
    }

    public void onButtonChangePasswordClicked(View view) {
        // Errors from a previous attempt are cleared first, so only this attempt's verdict shows.
        mWrapCurrentPassword.setErrorEnabled(false);
        mWrapNewPassword.setErrorEnabled(false);
        mWrapConfirmPassword.setErrorEnabled(false);
        // Validation happens in the view model; its verdict comes back through the observed state,
        // not as a return value.
        changePasswordViewModel.getValue().changeUserPassword(text(mWrapCurrentPassword), text(mWrapNewPassword),
                text(mWrapConfirmPassword));
    }

    public void onButtonLogoutClicked(View view) {
        // Nothing is signed out here; the logout request is only reported through the result code.
        setResult(Constants.RESULT_USER_LOGOUT);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // No result is set, so the caller gets the default cancelled result.
        finish();
        return true;
    }

    /**
     * The current text of the layout's EditText, untrimmed.
     */
    private static String text(TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }

    /**
     * Only Success and Error change the screen; any other state is ignored.
     */
    private void handleChangePasswordState(ChangePasswordState state) {
        if (state instanceof ChangePasswordState.Success) {
            // All three fields are emptied so neither the old nor the new password stays on
            // screen.
            mWrapCurrentPassword.getEditText().setText("");
            mWrapNewPassword.getEditText().setText("");
            mWrapConfirmPassword.getEditText().setText("");
            Toast.makeText(this, R.string.account_password_changed, Toast.LENGTH_SHORT).show();
        } else if (state instanceof ChangePasswordState.Error) {
            // Each known AccountException goes under its own field: an invalid current password
            // under the current field, PasswordInvalidException and SamePasswordException under
            // the new field, and NewPasswordMatchesException under the confirm field.
            Throwable error = ((ChangePasswordState.Error) state).getError();
            if (error instanceof AccountException.CurrentPasswordInvalidException) {
                mWrapCurrentPassword.setError(getString(R.string.account_current_password_invalid));
            } else if (error instanceof AccountException.PasswordInvalidException) {
                mWrapNewPassword.setError(getString(R.string.label_invalid_password_minimium));
            } else if (error instanceof AccountException.SamePasswordException) {
                mWrapNewPassword.setError(getString(R.string.account_same_password));
            } else if (error instanceof AccountException.NewPasswordMatchesException) {
                mWrapConfirmPassword.setError(getString(R.string.account_passwords_differ));
            } else {
                // Any other error, such as a RetrofitError, is handled the same way as a failed
                // profile save.
                onRequestFailed(error);
            }
        }
    }

    /** A session the account API refuses ends the screen with 6002; other failures are told. */
    private void onRequestFailed(Throwable error) {
        // The status can only be read when there is a response; a RetrofitError with no response
        // falls to the toast. For example, a 401 ends the screen, while a 500 shows
        // label_unexpected_error.
        if (error instanceof RetrofitError && ((RetrofitError) error).getResponse() != null
                && ((RetrofitError) error).getResponse().getStatus() == 401) {
            setResult(Constants.RESULT_CODE_ERROR_INVALID_TOKEN);
            finish();
        } else {
            Toast.makeText(this, R.string.label_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getScreenName() {
        // The name this screen is reported under for tracking.
        return "userProfileScreen";
    }
}
