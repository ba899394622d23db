/*
 * Lets the user request a password reset: they enter an email, it is checked locally, and a valid
 * one is handed to ExecuteForgotPasswordActivity, which is started for a result. The email field
 * can be pre-filled from the launching intent. A successful result closes this screen; a cancelled
 * one keeps it open and shows a snackbar so the user can retry.
 */
package com.project.vivareal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.project.vivareal.R;
import com.project.vivareal.core.common.EmailUtil;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;

public class ForgotPasswordActivity extends TrackableActionBarActivity {

    /**
     * Request code used when starting ExecuteForgotPasswordActivity; onActivityResult only reacts
     * to results carrying this code.
     */
    public static final int ACT_FORGOT_PASSWORD = 7001;

    public View mMainContainer;
    public TextInputLayout mWrapEmail;
    public Toolbar mToolbar;


    /**
     * Must run after setContentView, because the views are looked up in the inflated layout; the
     * fields stay null until then.
     */
    private void bind() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mWrapEmail = (TextInputLayout) findViewById(R.id.wrap_email);
        mMainContainer = findViewById(R.id.layer_recover_password);
    }

    private void setSupportActionBar() {
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        // The action bar is used without a null check because the toolbar was installed as the
        // support action bar on the line before.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.label_forgot_password));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code skip both branches and go only to super.
        if(requestCode == ACT_FORGOT_PASSWORD && resultCode == Activity.RESULT_OK){
            finish();
        }else if (requestCode == ACT_FORGOT_PASSWORD && resultCode == Activity.RESULT_CANCELED){
            Snackbar.make(mMainContainer, R.string.label_couldnt_recover_password, Snackbar.LENGTH_LONG).show();
        }

        // Super runs after the local handling for every result, including the one that has already
        // called finish.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_layout);

        bind();
        setSupportActionBar();

        Intent intent = getIntent();
        // The same extra key is written when launching ExecuteForgotPasswordActivity, so the email
        // travels under one key across the login screens.
        String email = intent.getStringExtra("com.project.vivareal.login.LoginActivity.EMAIL");
        if(!TextUtils.isEmpty(email))
            mWrapEmail.getEditText().setText(email);

        // Submitting from the keyboard behaves like pressing the button
        mWrapEmail.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Both the layout's custom login action and the standard Done action submit;
                // returning false for other actions leaves them to the default editor handling.
                if(actionId == R.id.action_login || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Passing null is fine because the click handler never reads its view
                    // argument.
                    onButtonForgotPasswordClicked(null);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final android.view.MenuItem item) {
        // The Up arrow closes the screen, but the item is still forwarded to super.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onButtonForgotPasswordClicked(View view) {
        // Any previous error is cleared first, so a corrected address drops the old message before
        // it is validated again.
        mWrapEmail.setErrorEnabled(false);
        if (!EmailUtil.isValidEmailAddress(mWrapEmail.getEditText().getText().toString())) {
            mWrapEmail.setError(getString(R.string.label_invalid_email));
            mWrapEmail.setErrorEnabled(true);
            // Focus returns to the field so the user can fix the address straight away.
            mWrapEmail.getEditText().requestFocus();
        } else {
            String email = mWrapEmail.getEditText().getText().toString();
            Intent intent = new Intent(this, ExecuteForgotPasswordActivity.class);
            intent.putExtra("com.project.vivareal.login.LoginActivity.EMAIL", email);
            // The outcome comes back through onActivityResult with ACT_FORGOT_PASSWORD.
            startActivityForResult(intent, ACT_FORGOT_PASSWORD);

            // The analytics event is logged only when a valid address was submitted, not when
            // validation fails.
            AnalyticsManager.getInstance().userSubmitsForgotPassword();
        }
    }

    @Override
    public String getScreenName() {
        return "forgotPasswordScreen";
    }
}
