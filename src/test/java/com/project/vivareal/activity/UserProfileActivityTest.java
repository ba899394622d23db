/*
 * Checks the profile screen's password change against the test server. After an email login, a
 * wrong current password puts the invalid-password error on its field. The right current password
 * clears the new-password field, and logging in with the new password then succeeds.
 */
package com.project.vivareal.activity;

import static org.junit.Assert.assertEquals;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.interactor.account.LoginInteractor;
import com.project.vivareal.R;
import com.project.vivareal.login.LoginViewModel;
import com.project.vivareal.user.LoginState;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserProfileActivityTest extends ServerTest {

    @Test
    public void changesThePasswordOnlyWithTheCurrentOne() {
        LoginViewModel login = get(LoginViewModel.class);
        login.loginWithEmail("ana@example.com", "segredo123");
        // The screen is built only after the login reaches the Success state, so its name field is
        // filled from the signed-in account.
        await(() -> login.getState().getValue() instanceof LoginState.Success);

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertEquals("Ana Souza", profile.mWrapName.getEditText().getText().toString());
        profile.mWrapCurrentPassword.getEditText().setText("errada123");
        profile.mWrapNewPassword.getEditText().setText("novaSenha9");
        profile.mWrapConfirmPassword.getEditText().setText("novaSenha9");
        // The click handler is called directly with a null view; its outcome arrives
        // asynchronously, hence the wait on the field's error.
        profile.onButtonChangePasswordClicked(null);
        await(() -> profile.mWrapCurrentPassword.getError() != null);
        assertEquals(profile.getString(R.string.account_current_password_invalid), profile.mWrapCurrentPassword.getError().toString());

        profile.mWrapCurrentPassword.getEditText().setText("segredo123");
        profile.onButtonChangePasswordClicked(null);
        // The cleared new-password field marks success; the login below blocks for its first value
        // and fails the test if the stream errors.
        await(() -> profile.mWrapNewPassword.getEditText().getText().length() == 0);
        get(LoginInteractor.class).execute("ana@example.com", "novaSenha9").blockingFirst();
    }
}
