/*
 * Drives the account interactors, obtained from Koin, against the test server from ServerTest. It
 * checks both the data they leave on the server and the exceptions they map the server's refusals
 * to. Each test runs one flow in order, and later steps rely on the session or tokens that earlier
 * steps stored, so the steps can't be reordered. Tokens the server would email are read back from
 * backend.data through mailed().
 */
package com.jalderex.core.domain.interactor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.account.request.UserRequest;
import com.jalderex.core.domain.entity.account.request.UserUpdateProfileRequest;
import com.jalderex.core.domain.entity.account.response.SessionResponse;
import com.jalderex.core.domain.exception.AccountException;

import org.junit.Test;

public class AccountTest extends ServerTest {

    @Test
    public void logsInWithEmailAndPasswordAndMapsTheServersRefusals() {
        LoginInteractor login = get(LoginInteractor.class);
        // A wrong password maps to CredentialsExceptions, while carlos's login is refused as
        // unverified instead.
        assertTrue(error(login.execute("ana@example.com", "wrong-password")) instanceof AccountException.CredentialsExceptions);
        assertTrue(error(login.execute("carlos@example.com", "senha4567")) instanceof AccountException.EmailNotVerifiedException);
        // No login has succeeded yet in this test, so loading the profile is refused as not logged
        // in.
        assertTrue(error(get(LoadProfileInteractor.class).execute(false)) instanceof AccountException.UserNotLoggedException);
        // A successful login stores its session's access token, which GetAccessTokenInteractor
        // then returns unchanged.
        SessionResponse session = login.execute("ana@example.com", "segredo123").blockingFirst();
        assertEquals(session.getAccessToken(), get(GetAccessTokenInteractor.class).execute());
        assertTrue(get(LoggedInteractor.class).execute());
    }

    @Test
    public void signsUpConfirmsTheEmailResetsAndChangesThePassword() {
        SignUpInteractor signUp = get(SignUpInteractor.class);
        signUp.execute(new UserRequest("Dora Reis", "dora@example.com", "abcdef12", null)).blockingFirst();
        // The server-side account carries privacy opt-in version v2 straight after sign-up.
        assertEquals("v2", account("dora@example.com").getAsJsonObject("privacyTermsOptIns").get("version").getAsString());
        // The same email is refused on a second sign-up even under another name.
        assertTrue(error(signUp.execute(new UserRequest("Dora", "dora@example.com", "abcdef12", null))) instanceof AccountException.EmailAlreadyExistsException);

        ConfirmEmailInteractor confirm = get(ConfirmEmailInteractor.class);
        // A token the server never mailed is reported as expired.
        assertTrue(error(confirm.execute("not-a-mailed-token")) instanceof AccountException.ExpiredTokenExceptions);
        // From here the steps chain: confirm the email, reset to novaSenha1 with the mailed reset
        // token, then log in with it.
        confirm.execute(mailed("emailTokens", "dora@example.com")).blockingFirst();

        get(ResetPasswordInteractor.class).execute("dora@example.com").blockingFirst();
        get(ConfirmPasswordInteractor.class).execute("novaSenha1", "novaSenha1", mailed("resetTokens", "dora@example.com")).blockingFirst();
        get(LoginInteractor.class).execute("dora@example.com", "novaSenha1").blockingFirst();

        ChangePasswordInteractor change = get(ChangePasswordInteractor.class);
        // abcdef12 was replaced by the reset, so giving it as the current password is refused.
        assertTrue(error(change.execute("abcdef12", "outraSenha2", "outraSenha2")) instanceof AccountException.CurrentPasswordInvalidException);
        // The new password goes in twice; after this, only outraSenha2 logs in.
        change.execute("novaSenha1", "outraSenha2", "outraSenha2").blockingFirst();
        get(LoginInteractor.class).execute("dora@example.com", "outraSenha2").blockingFirst();
    }

    @Test
    public void refreshesAnExpiredTokenKeepsTheProfileSendsConsentAndLogsOut() {
        get(LoginInteractor.class).execute("ana@example.com", "segredo123").blockingFirst();
        get(SaveAccessTokenInteractor.class).execute("expired-token");
        // The stored token was overwritten with one the server doesn't know, yet loading the
        // profile succeeds.
        assertEquals("Ana Souza", get(LoadProfileInteractor.class).execute(true).blockingFirst().getName());
        String refreshed = get(GetAccessTokenInteractor.class).execute();
        // The token differs from the one saved above, so the interactor refreshed it.
        assertNotEquals("expired-token", refreshed);

        get(UpdateProfileInteractor.class).execute(new UserUpdateProfileRequest("Ana S. Souza", null)).blockingFirst();
        // The update shows in the locally kept profile and in a load with false alike.
        assertEquals("Ana S. Souza", get(LocalUserProfileInteractor.class).execute().getName());
        assertEquals("Ana S. Souza", get(LoadProfileInteractor.class).execute(false).blockingFirst().getName());

        // Removes the consent server-side so the next step can be seen writing it back.
        account("ana@example.com").remove("privacyTermsOptIns");
        get(SendLGPDConsentInteractor.class).execute().blockingFirst();
        // After sending, consent is accepted both on the server and in the local profile.
        assertTrue(account("ana@example.com").getAsJsonObject("privacyTermsOptIns").get("accepted").getAsBoolean());
        assertTrue(get(LocalUserProfileInteractor.class).execute().getPrivacyTermsOptIns().getAccepted());

        get(LogoutInteractor.class).execute().blockingFirst();
        assertFalse(get(LoggedInteractor.class).execute());
        // Logout clears the local session and also removes the refreshed token from the server's
        // token table.
        assertFalse(backend.data.getAsJsonObject("tokens").has(refreshed));
    }

    @Test
    public void signsInWithFacebookAndGoogleIdentitiesTheServerKnows() {
        CheckFacebookInteractor check = get(CheckFacebookInteractor.class);
        // A Facebook token the server doesn't know is refused with FacebookNotExistsException.
        assertTrue(error(check.execute("unknown-facebook-token")) instanceof AccountException.FacebookNotExistsException);
        check.execute("fb-token-ana").blockingFirst();
        get(LoginFacebookInteractor.class).execute("fb-token-ana").blockingFirst();
        // After the Facebook login, LoginUsingFacebookInteractor reports true.
        assertTrue(get(LoginUsingFacebookInteractor.class).execute());

        LoginGoogleInteractor google = get(LoginGoogleInteractor.class);
        google.execute("google-token-bruno", "bruno@example.com").blockingFirst();
        // The same Google identity logs in twice; the second call still succeeds, and its session
        // is the one stored.
        SessionResponse session = google.execute("google-token-bruno", "bruno@example.com").blockingFirst();
        assertEquals(session.getAccessToken(), get(GetAccessTokenInteractor.class).execute());
        // The profile name comes from the account the Google login opened.
        assertEquals("Bruno Alves", get(LoadProfileInteractor.class).execute(true).blockingFirst().getName());
    }
}
