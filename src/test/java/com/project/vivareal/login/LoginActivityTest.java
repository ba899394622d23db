/*
 * Tests LoginActivity against the test server: a wrong password, an unconfirmed email, a profile
 * request that fails after a good login, Facebook sign-in, and a first Google sign-in started from
 * the account tab. Facebook and Google sign-in take their accounts from system properties, which
 * the After method clears. Each test watches dialogs, the finishing state, result codes and server
 * tokens instead of internal state.
 */
package com.project.vivareal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalderex.core.ServerTest;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.activity.AccountActivity;
import com.project.vivareal.activity.EmailConfirmationSentActivity;
import com.project.vivareal.pojos.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginActivityTest extends ServerTest {

    /**
     * Both properties are cleared after every test so that an account set for one sign-in never
     * carries over into another test.
     */
    @After
    public void noFacebookAccount() {
        System.clearProperty("facebook.login.account");
        System.clearProperty("gms.signin.account");
    }

    /**
     * Sets the text of the EditText inside the given TextInputLayout.
     */
    private static void type(Activity activity, int layout, String text) {
        ((TextInputLayout) activity.findViewById(layout)).getEditText().setText(text);
    }

    @Test
    public void refusesAWrongPasswordAndSendsAnUnconfirmedEmailToItsNotice() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.wrap_email_input_layout, "ana@example.com");
        type(activity, R.id.wrap_password_input_layout, "naoESenha1");
        activity.onButtonLoginClicked(null);

        // ProgressDialog is an AlertDialog, so the wait skips it and stops only at the dialog
        // carrying the server's answer.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.label_user_not_found), shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        assertFalse(VivaApplication.getInstance().getUserController().isUserLogged());

        // This second account's email is unconfirmed: the login finishes the activity and opens
        // the confirmation notice with the email as an extra.
        type(activity, R.id.wrap_email_input_layout, "carlos@example.com");
        type(activity, R.id.wrap_password_input_layout, "senha4567");
        activity.onButtonLoginClicked(null);
        await(activity::isFinishing);
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmailConfirmationSentActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("carlos@example.com", notice.getStringExtra(LoginActivity.EMAIL));
    }

    /** A login the server answers, followed by a profile request it fails, ends in the error dialog instead of signed in. */
    @Test
    public void aProfileRequestFailingAfterTheLoginShowsTheErrorDialog() {
        JsonObject ana = account("ana@example.com");
        // The original name is kept so the finally block can restore it, since the server data is
        // shared by all tests.
        JsonElement name;
        synchronized (backend.data) {
            // The account server cannot write out a name that is not text: the login passes, GET /v1/users/me answers 500.
            name = ana.get("name");
            ana.add("name", new JsonObject());
        }
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(activity, R.id.wrap_email_input_layout, "ana@example.com");
            type(activity, R.id.wrap_password_input_layout, "segredo123");
            activity.onButtonLoginClicked(null);

            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            assertEquals(activity.getString(R.string.label_unexpected_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            assertFalse(activity.isFinishing());
            // The error leaves the result at RESULT_CANCELED, so a caller sees no login.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        } finally {
            synchronized (backend.data) {
                ana.add("name", name);
            }
        }
    }

    @Test
    public void signsInWithFacebookThroughTheStandIn() {
        System.setProperty("facebook.login.account",
                "{\"token\":\"fb-token-ana\",\"id\":\"fb-1001\",\"name\":\"Ana Souza\",\"email\":\"ana@example.com\"}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The click starts the Facebook activity for a result. Returning RESULT_OK with an empty
        // intent finishes the sign-in with the account set in the property.
        activity.onButtonLoginFacebookClicked(null);
        Intent facebook = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(facebook, Activity.RESULT_OK, new Intent());

        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        User user = VivaApplication.getInstance().getUserController().getUser();
        assertEquals(User.PROVIDER_FACEBOOK, user.getProvider());
        assertEquals("ana@example.com", user.getEmail());
        String token = VivaApplication.getInstance().getUserController().getAccountToken().getAccessToken();
        // A server token proves the app signed in with the server, not just with Facebook.
        assertTrue(backend.data.getAsJsonObject("tokens").has(token));
    }

    @Test
    public void signsInWithGoogleForTheFirstTimeAndShowsTheNameOnTheTab() {
        System.setProperty("gms.signin.account",
                "{\"id\":\"g-2001\",\"email\":\"bruno@example.com\",\"displayName\":\"Bruno Alves\",\"idToken\":\"google-token-bruno\"}");
        // Starting from the account tab lets the login's result be handed back to the tab, as the
        // framework would.
        AccountActivity tab = Robolectric.buildActivity(AccountActivity.class).setup().get();
        tab.findViewById(R.id.account_fragment_login).performClick();
        Intent open = shadowOf(tab).getNextStartedActivityForResult().intent;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        activity.findViewById(R.id.sign_in_google).performClick();
        Intent google = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(google, Activity.RESULT_OK, new Intent());

        await(activity::isFinishing);
        // Passes both the result code and the result intent back, so the tab updates its name
        // label from them.
        shadowOf(tab).receiveResult(open, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("Bruno Alves", ((TextView) tab.findViewById(R.id.account_fragment_username)).getText().toString());
    }
}
