/*
 * Reads the e-mail extra and shows it in the title along with the HTML help text. It then asks the
 * user controller to reset the password, with this activity as callback. An error sets
 * RESULT_CANCELED and closes the screen, while a back press or the back button sets RESULT_OK. The
 * support text handler opens a mail chooser addressed to the support address with a fixed subject.
 */
package com.project.vivareal.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.net.callbacks.RequestCallBack;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.pojos.User;

/**
 * Activity where User can retrieve account credentials. <br/>
 * Requests a password reset and shows the main view once the request succeeds. <br/>
 */
public class ExecuteForgotPasswordActivity extends TrackableActionBarActivity implements RequestCallBack {

    /**
     * Made visible only in onSuccess, after the reset request succeeds.
     */
    public View mainView;
    public TextView title;
    public TextView textSupport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.execute_forgot_password_layout);

        // Views must be bound before the title and support text are set below.
        bind();

        String mEmail = getIntent().getStringExtra("com.project.vivareal.login.LoginActivity.EMAIL");

        title.setText(getResources().getString(
                R.string.forgot_password_label_success, mEmail));

        textSupport.setText(Html.fromHtml(getString(R.string.label_forgot_password_help)), TextView.BufferType.SPANNABLE);

        User forgotPass = new User();
        forgotPass.setEmail(mEmail);

        VivaApplication.getInstance().getUserController().resetPassword(
                forgotPass, this);

    }

    private void bind() {
        mainView = findViewById(R.id.mainView);
        title = (TextView) findViewById(R.id.title);
        textSupport = (TextView) findViewById(R.id.textSupport);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Takes a View so it can serve as a click handler, and goes through onBackPressed so RESULT_OK
     * is set the same way.
     */
    public void onButtonBack(View view) {
        onBackPressed();
    }

    @Override
    public void onError(String error) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onSuccess(String result) {
        // The callback can arrive after the user has left with back, so the view is only shown
        // while the activity is not finishing.
        if (!isFinishing()) {
            mainView.setVisibility(View.VISIBLE);
        }
    }

    public void onTextViewSupportClicked(View view) {
        Intent sendTo = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", getString(R.string.label_support_email), null));
        sendTo.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_forgot_password_subject));
        startActivity(Intent.createChooser(sendTo, getString(R.string.label_send_email_share)));
    }

    @Override
    public String getScreenName() {
        return "executeForgotPasswordScreen";
    }
}
