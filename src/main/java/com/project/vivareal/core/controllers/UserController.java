/*
 * Declares the account operations the app relies on: checking and reading the logged-in session,
 * sign-up and login including Google, loading and updating the profile through Retrofit callbacks,
 * password reset, full and soft logout, and an anonymous id delivered as an RxJava Observable.
 */
package com.project.vivareal.core.controllers;

import android.content.Context;

import com.project.vivareal.core.net.callbacks.RequestCallBack;
import com.project.vivareal.core.net.responses.AccountResponse;
import com.project.vivareal.pojos.AccountToken;
import com.project.vivareal.pojos.User;

import io.reactivex.Observable;

import retrofit.Callback;

public interface UserController {

    boolean isUserLogged();

    User getUser();

    AccountToken getAccountToken();

    void signUp(User user);

    void createGoogle(User user);

    void loadProfile(Boolean refresh,final Callback<AccountResponse> accountResponseCallback);

    void resetPassword(User user, final RequestCallBack callBack);

    void logout(Context context);

    void softLogout(Context context);

    void clearReferences();

    Observable<String> getAnonymousId();

    void loginGoogle(User user);

    void updateProfile(User user, final Callback<AccountResponse> accountResponseCallback);
}
