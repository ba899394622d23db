/*
 * Tests the UserController held by VivaApplication against ServerTest's backend. The tests cover
 * signing in, loading the profile from the server or from stored preferences, logging out (which
 * also empties the favorites) and password reset. signIn is public and static; it performs the
 * login steps by hand, and isUserLogged turns true afterwards. idle polls an AtomicReference while
 * running the main looper, since the callbacks are delivered there.
 */
package com.project.vivareal.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.account.response.SessionResponse;
import com.jalderex.core.domain.interactor.account.LoginInteractor;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.core.data.FavoriteRepository;
import com.project.vivareal.core.net.callbacks.RequestCallBack;
import com.project.vivareal.core.net.responses.AccountResponse;
import com.project.vivareal.pojos.AccountToken;
import com.project.vivareal.pojos.Favorite;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.User;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserControllerImplTest extends ServerTest {

    /** Signs in as LoginViewModel does: the SDK keeps the session, the preferences its tokens and the user. */
    public static void signIn() {
        // blockingFirst holds the test until the login observable emits its session.
        SessionResponse session = get(LoginInteractor.class).execute("ana@example.com", "segredo123").blockingFirst();
        VivaApplication.getInstance().getSystemPreferences()
                .saveToken(new AccountToken(session.getAccessToken(), session.getRefreshToken(), 3600));
        User user = new User();
        user.setEmail("ana@example.com");
        user.setProvider(User.PROVIDER_VR);
        VivaApplication.getInstance().getSystemPreferences().saveUser(user);
    }

    /**
     * Waits up to 100 rounds, 50 ms apart (about 5 s). Unlike waitFor in the other tests it does
     * not assert, so a timeout shows up as a null in the caller's assertions.
     */
    private static void idle(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A profile callback that keeps the answer in profile and throws a failure. */
    private static Callback<AccountResponse> into(AtomicReference<AccountResponse> profile) {
        return new Callback<AccountResponse>() {
            @Override
            public void success(AccountResponse accountResponse, Response response) {
                profile.set(accountResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                // Rethrowing makes a failed profile call break the test where the callback runs
                // instead of leaving profile at null.
                throw error;
            }
        };
    }

    @Test
    public void aSignedInUserLoadsTheProfileAndLogsOut() throws Exception {
        UserController controller = VivaApplication.getInstance().getUserController();
        assertFalse(controller.isUserLogged());
        signIn();
        assertTrue(controller.isUserLogged());

        AtomicReference<AccountResponse> profile = new AtomicReference<>();
        // The true flag goes with the server answer awaited below; the second test passes false
        // and reads stored data instead.
        controller.loadProfile(true, into(profile));
        idle(profile);
        assertEquals("Ana Souza", profile.get().getName());
        assertEquals("ana@example.com", controller.getUser().getEmail());

        Property property = new Property();
        property.setPropertyId("1001");
        get(FavoriteRepository.class).add(new Favorite(property));
        controller.logout(VivaApplication.getInstance());
        assertFalse(controller.isUserLogged());
        assertTrue(controller.getUser().isAnonymous());
        assertTrue(get(FavoriteRepository.class).getFavorites().isEmpty());
    }

    @Test
    public void withoutRefreshTheStoredProfileIsAnsweredWithItsPhone() {
        User user = new User();
        user.setId("u-1");
        user.setName("Ana Souza");
        user.setPhoneNumber("11987654321");
        VivaApplication.getInstance().getSystemPreferences().saveUser(user);

        AtomicReference<AccountResponse> profile = new AtomicReference<>();
        // There is no idle here: with false the callback must already have run when loadProfile
        // returns. The stored id comes back as uuid and the phone number as the first phone entry.
        VivaApplication.getInstance().getUserController().loadProfile(false, into(profile));
        assertEquals("u-1", profile.get().getUuid());
        assertEquals("11987654321", profile.get().getPhones().get(0).getNumber());
    }

    @Test
    public void resetPasswordMailsALinkOrTellsTheError() throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        RequestCallBack callBack = new RequestCallBack() {
            @Override
            public void onSuccess(String message) {
                outcome.set("sent to " + message);
            }

            @Override
            public void onError(String message) {
                outcome.set("error");
            }
        };
        User user = new User();
        user.setEmail("ana@example.com");
        VivaApplication.getInstance().getUserController().resetPassword(user, callBack);
        idle(outcome);
        assertEquals("sent to ana@example.com", outcome.get());
        // The backend must hold a non-empty reset entry for the address that was mailed.
        assertTrue(mailed("resetTokens", "ana@example.com").length() > 0);

        // Emptying the holder makes idle wait for the second answer instead of returning at once
        // with the first.
        outcome.set(null);
        user.setEmail("nobody@example.com");
        VivaApplication.getInstance().getUserController().resetPassword(user, callBack);
        idle(outcome);
        assertEquals("error", outcome.get());
    }
}
