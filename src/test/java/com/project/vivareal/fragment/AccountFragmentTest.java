/*
 * Drives the account tab against the test server. signIn logs the seeded account in through
 * LoginViewModel and returns its access token, so each test can later check that the server's
 * "tokens" map no longer holds it. The first test logs out from AccountActivity through the
 * confirmation dialog. The second opens the tab inside MainActivity and uses onProfile to start
 * the profile screen from the tab, act on it and pass its result back to the host. The main field
 * keeps the MainActivity controller so that leave can shut it down after the test.
 */
package com.project.vivareal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalderex.core.ServerTest;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.activity.AccountActivity;
import com.project.vivareal.activity.MainActivity;
import com.project.vivareal.activity.UserProfileActivity;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.login.LoginViewModel;
import com.project.vivareal.user.LoginState;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AccountFragmentTest extends ServerTest {

    /**
     * Only the second test sets this; it stays null in the first, which is why leave checks it
     * before shutting it down.
     */
    private ActivityController<MainActivity> main;

    /** The main screen stops, as when the user leaves: it no longer takes other tests' events. */
    @After
    public void leave() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /**
     * The login runs asynchronously, so this waits for LoginState.Success before reading the
     * token; read earlier, the token would not be there yet.
     */
    private static String signIn() {
        LoginViewModel login = get(LoginViewModel.class);
        login.loginWithEmail("ana@example.com", "segredo123");
        await(() -> login.getState().getValue() instanceof LoginState.Success);
        return VivaApplication.getInstance().getUserController().getAccountToken().getAccessToken();
    }

    /** Opens the profile from the tab, lets the action end it, and hands its result back to the host. */
    private static void onProfile(Activity host, Consumer<UserProfileActivity> action) {
        host.findViewById(R.id.account_fragment_profile_area).performClick();
        // The click starts the profile for a result. The same intent builds the profile activity
        // and, at the end, matches the result delivered back to the host.
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, open).setup().get();
        action.accept(profile);
        // The action ends the profile screen; waiting for isFinishing makes the result code read
        // next the one the action set.
        await(profile::isFinishing);
        // Passes null data, so the host receives only the result code, as it would when the
        // profile closes without extras.
        shadowOf(host).receiveResult(open, shadowOf(profile).getResultCode(), null);
    }

    @Test
    public void logsOutAfterConfirmationAndClearsTheSession() {
        String token = signIn();
        UserController users = VivaApplication.getInstance().getUserController();

        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Before logout the label shows the signed-in user's name, which shows the activity starts
        // in the logged-in state.
        assertEquals(users.getUser().getName(), ((TextView) activity.findViewById(R.id.account_fragment_username)).getText().toString());
        activity.findViewById(R.id.account_fragment_logout_card).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Logout finishes asynchronously; the server, user and view checks only run once the
        // controller reports no logged user.
        await(() -> !users.isUserLogged());
        assertFalse(backend.data.getAsJsonObject("tokens").has(token));
        assertTrue(users.getUser().isAnonymous());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_fragment_login_container).getVisibility());
        assertEquals(6001, shadowOf(activity).getResultCode());
    }

    @Test
    public void theMainScreensTabShowsTheNameSavedOnTheProfileAndSignsOutFromIt() {
        String token = signIn();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity tab = main.get();
        ((BottomNavigationView) tab.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.main_menu_saved_search);
        onProfile(tab, profile -> {
            profile.mWrapName.getEditText().setText("Ana S. Souza");
            profile.onButtonSaveClicked(null);
        });
        // Once the result reaches the host, its username label shows the name saved on the profile
        // screen, with no further action by the test.
        assertEquals("Ana S. Souza", ((TextView) tab.findViewById(R.id.account_fragment_username)).getText().toString());

        onProfile(tab, profile -> profile.onButtonLogoutClicked(null));
        // Logging out from the profile screen only takes effect on the tab once the login
        // container becomes visible, so the test waits for that before checking the server.
        await(() -> tab.findViewById(R.id.account_fragment_login_container).getVisibility() == View.VISIBLE);
        assertFalse(backend.data.getAsJsonObject("tokens").has(token));
    }
}
