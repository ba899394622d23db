/*
 * Walks the forgotten-password flow against the test server. An invalid address is rejected on the
 * form, and a valid one starts ExecuteForgotPasswordActivity. The temporary password the server
 * mailed then lets login go on to TemporaryPasswordActivity. An unknown address ends the execute
 * screen as canceled.
 */
package com.project.vivareal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.jalderex.core.ServerTest;
import com.project.vivareal.R;
import com.project.vivareal.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgotPasswordActivityTest extends ServerTest {

    @Test
    public void mailsATemporaryPasswordThatOpensItsScreenToAKnownAddress() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        TextInputLayout email = forgot.findViewById(R.id.wrap_email);
        email.getEditText().setText("ana@");
        // The click handler is called directly with a null view instead of performing a click.
        forgot.onButtonForgotPasswordClicked(null);
        assertEquals(forgot.getString(R.string.label_invalid_email), email.getError().toString());
        // The invalid address shows the error and starts nothing.
        assertNull(shadowOf(forgot).getNextStartedActivity());

        email.getEditText().setText("ana@example.com");
        forgot.onButtonForgotPasswordClicked(null);
        Intent execute = shadowOf(forgot).getNextStartedActivityForResult().intent;
        ExecuteForgotPasswordActivity sent = Robolectric.buildActivity(ExecuteForgotPasswordActivity.class, execute).setup().get();
        // The main view becomes visible once the request has completed.
        await(() -> sent.mainView.getVisibility() == View.VISIBLE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextInputLayout) login.findViewById(R.id.wrap_email_input_layout)).getEditText().setText("ana@example.com");
        ((TextInputLayout) login.findViewById(R.id.wrap_password_input_layout)).getEditText().setText(mailed("resetTokens", "ana@example.com"));
        // The password is the one the server mailed to that address.
        login.onButtonLoginClicked(null);
        await(login::isFinishing);
        assertEquals(TemporaryPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The same intent, with the email extra replaced by an address the server does not know.
        execute.putExtra("com.project.vivareal.login.LoginActivity.EMAIL", "ninguem@example.com");
        ExecuteForgotPasswordActivity unknown = Robolectric.buildActivity(ExecuteForgotPasswordActivity.class, execute).setup().get();
        await(unknown::isFinishing);
        // The unknown address ends the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).getResultCode());
    }
}
