/*
 * Takes one account from sign-up to sign-in against the test server: the form's local checks, a
 * refusal for an email the server already holds, a registration that leaves the account
 * unverified, the confirmation link built from the token the server recorded as mailed, and a
 * login that loads the new user. Each screen is built by Robolectric. The test waits with await
 * wherever a step runs asynchronously, usually until the screen is finishing, and then reads the
 * next started activity from the shadow.
 */
package com.project.vivareal.newAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputLayout;
import com.jalderex.core.ServerTest;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.activity.EmailConfirmationActivity;
import com.project.vivareal.activity.EmailConfirmationSentActivity;
import com.project.vivareal.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class NewAccountActivityTest extends ServerTest {

    /**
     * Writes into the EditText inside the TextInputLayout with this id, as a user would.
     */
    private static void type(Activity activity, int layout, String text) {
        ((TextInputLayout) activity.findViewById(layout)).getEditText().setText(text);
    }

    @Test
    public void signsUpConfirmsTheEmailByItsLinkAndSignsIn() {
        NewAccountActivity signUp = Robolectric.buildActivity(NewAccountActivity.class).setup().get();
        ((TextInputLayout) signUp.findViewById(R.id.wrap_password_input_layout)).getEditText().requestFocus();
        // With every field empty, the error expected first is the one on the name field.
        signUp.onButtonAccountRegisterClicked(null);
        assertEquals(signUp.getString(R.string.error_name_surname),
                ((TextInputLayout) signUp.findViewById(R.id.wrap_name_input_layout)).getError().toString());
        type(signUp, R.id.wrap_name_input_layout, "Dora Reis");
        type(signUp, R.id.wrap_email_input_layout, "dora@example.com");
        type(signUp, R.id.wrap_password_input_layout, "abc");
        ((CheckBox) signUp.findViewById(R.id.checkbox_login)).setChecked(true);
        // Name, email and terms are valid now, so only the three-character password is left to be
        // refused with the minimum-length message.
        signUp.onButtonAccountRegisterClicked(null);
        assertEquals(signUp.getString(R.string.label_invalid_password_minimium),
                ((TextInputLayout) signUp.findViewById(R.id.wrap_password_input_layout)).getError().toString());

        type(signUp, R.id.wrap_password_input_layout, "abcdef12");
        type(signUp, R.id.wrap_email_input_layout, "ana@example.com");
        signUp.onButtonAccountRegisterClicked(null);
        // A ProgressDialog is itself an AlertDialog, so the wait passes over the progress shown
        // during the request and stops at the next dialog, the server's answer.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Email already registered", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        type(signUp, R.id.wrap_email_input_layout, "dora@example.com");
        signUp.onButtonAccountRegisterClicked(null);
        // A successful sign-up finishes the form, so the next started activity is read only after
        // that.
        await(signUp::isFinishing);
        Intent sent = shadowOf(signUp).getNextStartedActivity();
        assertEquals(EmailConfirmationSentActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("dora@example.com", sent.getStringExtra(LoginActivity.EMAIL));
        // account reads the server's record for the address; it stays unverified until the link is
        // opened.
        assertFalse(account("dora@example.com").get("verified").getAsBoolean());

        // The token is what the server recorded under emailTokens for this address, placed in the
        // query of a confirmation link that the app is expected to accept.
        Uri link = Uri.parse("https://www.homes.example/redirect/email/confirmation?source=vivareal&token="
                + mailed("emailTokens", "dora@example.com"));
        EmailConfirmationActivity confirmation = Robolectric.buildActivity(EmailConfirmationActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        await(confirmation::isFinishing);
        // Opening the link confirms the account on the server and leads on to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(confirmation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(account("dora@example.com").get("verified").getAsBoolean());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.wrap_email_input_layout, "dora@example.com");
        type(login, R.id.wrap_password_input_layout, "abcdef12");
        // Logs in with the password chosen at sign-up; the user name set by the form shows that
        // the account loaded is the new one.
        login.onButtonLoginClicked(null);
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Dora Reis", VivaApplication.getInstance().getUserController().getUser().getName());
    }
}
