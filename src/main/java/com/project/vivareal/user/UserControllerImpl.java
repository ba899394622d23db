/*
 * Keeps the signed-in user and the session token in SystemPreferences, and reaches the account API
 * for the profile and for password resets. The user is read again from preferences on every call,
 * so changes last only once they are saved back. Profile loads either answer from the stored user
 * or fetch on a background thread and post the result to the main thread, where it is merged into
 * the stored user before the callback runs. Logout removes the token and, unless it is soft, the
 * stored user and the local favourites, contacts and listing cache.
 */
package com.project.vivareal.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.CuidVendingMachine;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.core.data.CacheRepository;
import com.project.vivareal.core.data.ContactedRepository;
import com.project.vivareal.core.data.FavoriteRepository;
import com.project.vivareal.core.net.callbacks.RequestCallBack;
import com.project.vivareal.core.net.responses.AccountResponse;
import com.project.vivareal.core.net.services.AccountService;
import com.project.vivareal.pojos.AccountToken;
import com.project.vivareal.pojos.User;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The signed-in user as the legacy screens see it: the user and the session tokens kept in
 * SystemPreferences, the profile and password reset through the account API.
 */
public class UserControllerImpl implements UserController {

    /**
     * A single thread shared by all instances, so profile fetches run one after another.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    /**
     * Fetch results are posted through this handler, so storeProfile and the callbacks run on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UserControllerImpl(Context context) {
        this.context = context;
    }

    private SystemPreferences preferences() {
        return KoinJavaComponent.get(SystemPreferences.class);
    }

    /**
     * A new service proxy is built from the adapter on each call.
     */
    private AccountService accountService() {
        return VivaApplication.getInstance().getAccountApiRestAdapter().create(AccountService.class);
    }

    @Override
    public boolean isUserLogged() {
        AccountToken token = getAccountToken();
        // A token whose access token is null or empty counts as logged out.
        return token != null && token.getAccessToken() != null && !token.getAccessToken().isEmpty();
    }

    @Override
    public User getUser() {
        return preferences().loadUser();
    }

    @Override
    public AccountToken getAccountToken() {
        return preferences().loadToken();
    }

    /**
     * Changes the given object before saving it, so the caller's user carries the provider
     * afterwards.
     */
    private void saveUser(User user, String provider) {
        user.setProvider(provider);
        preferences().saveUser(user);
    }

    @Override
    public void signUp(User user) {
        saveUser(user, User.PROVIDER_VR);
    }

    @Override
    public void createGoogle(User user) {
        saveUser(user, User.PROVIDER_GOOGLE);
    }

    @Override
    public void loginGoogle(User user) {
        saveUser(user, User.PROVIDER_GOOGLE);
    }

    /** The profile from the account API, stored into the saved user; without refresh, a known user is answered from what is stored. */
    @Override
    public void loadProfile(Boolean refresh, Callback<AccountResponse> callback) {
        User user = getUser();
        // A null refresh counts as false. The cached answer is given synchronously with a null raw
        // response. For example, a stored id with refresh null returns at once, while refresh true
        // always calls the API.
        if (!Boolean.TRUE.equals(refresh) && user.getId() != null) {
            callback.success(toResponse(user), null);
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                // A synchronous Retrofit call, which is why it runs on the executor thread.
                AccountResponse response = accountService().loadProfile();
                mainHandler.post(() -> {
                    // The profile is stored before success, so a callback that reads getUser sees
                    // the new profile.
                    storeProfile(response);
                    callback.success(response, null);
                });
            } catch (RetrofitError error) {
                mainHandler.post(() -> callback.failure(error));
            }
        });
    }

    @Override
    public void updateProfile(User user, Callback<AccountResponse> callback) {
        Map<String, String> profile = new HashMap<>();
        profile.put("name", user.getName());
        profile.put("phone", user.getPhoneNumber());
        // The async callback merges the returned profile into the stored user before handing it
        // on.
        accountService().updateProfile(profile, new Callback<AccountResponse>() {
            @Override
            public void success(AccountResponse response, Response raw) {
                storeProfile(response);
                callback.success(response, raw);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    private void storeProfile(AccountResponse response) {
        // Merges into the stored user and keeps its other fields, such as the provider. Id and
        // name are always overwritten. Only the first e-mail and phone are taken, and a null or
        // empty list keeps the old value.
        User user = getUser();
        user.setId(response.getUuid());
        user.setName(response.getName());
        if (response.getEmails() != null && !response.getEmails().isEmpty()) {
            user.setEmail(response.getEmails().get(0).getEmail());
        }
        if (response.getPhones() != null && !response.getPhones().isEmpty()) {
            user.setPhoneNumber(response.getPhones().get(0).getNumber());
        }
        preferences().saveUser(user);
    }

    private static AccountResponse toResponse(User user) {
        // Builds an API-shaped response from stored data, so cached and fetched profiles look the
        // same to callers. A missing e-mail or phone gives an empty list, not null.
        AccountResponse response = new AccountResponse();
        response.setUuid(user.getId());
        response.setName(user.getName());
        response.setEmails(new ArrayList<>());
        if (user.getEmail() != null) {
            com.project.vivareal.pojos.Email email = new com.project.vivareal.pojos.Email();
            email.setEmail(user.getEmail());
            response.getEmails().add(email);
        }
        response.setPhones(new ArrayList<>());
        if (user.getPhoneNumber() != null) {
            com.project.vivareal.pojos.PhoneNumber phone = new com.project.vivareal.pojos.PhoneNumber();
            phone.setNumber(user.getPhoneNumber());
            response.getPhones().add(phone);
        }
        return response;
    }

    /** Asks the account API to mail a password reset link to the user's address. */
    @Override
    public void resetPassword(User user, RequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("email", user.getEmail());
        accountService().resetPassword(params, new Callback<Response>() {
            @Override
            public void success(Response response, Response raw) {
                callBack.onSuccess(user.getEmail());
            }

            @Override
            public void failure(RetrofitError error) {
                callBack.onError(error.getMessage());
            }
        });
    }

    /** Ends the session and forgets what belonged to the user. */
    @Override
    public void logout(Context context) {
        softLogout(context);
        // A blank User replaces the stored one rather than removing the key.
        preferences().saveUser(new User());
        clearReferences();
    }

    /** Ends the session and keeps the user's data. */
    @Override
    public void softLogout(Context context) {
        // Only the token goes, so isUserLogged turns false while getUser still returns the old
        // user.
        preferences().removeToken();
    }

    @Override
    public void clearReferences() {
        KoinJavaComponent.get(FavoriteRepository.class).clear();
        KoinJavaComponent.get(ContactedRepository.class).clear();
        KoinJavaComponent.get(CacheRepository.class).setPropertyListCache(new ArrayList<>());
    }

    @Override
    public Observable<String> getAnonymousId() {
        // The id is read when the Observable is subscribed, not when this method is called.
        return Observable.fromCallable(() -> KoinJavaComponent.get(CuidVendingMachine.class).getCurrentCuid());
    }
}
