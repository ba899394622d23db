package com.project.vivareal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalderex.core.ServerTest;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.activity.AccountActivity;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.login.LoginViewModel;
import com.project.vivareal.user.LoginState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AccountFragmentTest extends ServerTest {

    @Test
    public void logsOutAfterConfirmationAndClearsTheSession() {
        LoginViewModel login = get(LoginViewModel.class);
        login.loginWithEmail("ana@example.com", "segredo123");
        await(() -> login.getState().getValue() instanceof LoginState.Success);
        UserController users = VivaApplication.getInstance().getUserController();
        String token = users.getAccountToken().getAccessToken();

        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("Ana Souza", ((TextView) activity.findViewById(R.id.account_fragment_username)).getText().toString());
        activity.findViewById(R.id.account_fragment_logout_card).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> !users.isUserLogged());
        assertFalse(backend.data.getAsJsonObject("tokens").has(token));
        assertTrue(users.getUser().isAnonymous());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_fragment_login_container).getVisibility());
        assertEquals(6001, shadowOf(activity).getResultCode());
    }
}
