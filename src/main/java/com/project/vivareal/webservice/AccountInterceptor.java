package com.project.vivareal.webservice;

import android.content.Context;

import com.jalderex.core.domain.interactor.account.GetAccessTokenInteractor;

import org.koin.java.KoinJavaComponent;

import retrofit.RequestInterceptor;

/** Sends the signed-in user's access token (kept by the account SDK) with each request, as a bearer token. */
public class AccountInterceptor implements RequestInterceptor {

    private final Context context;

    public AccountInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
        String token = KoinJavaComponent.get(GetAccessTokenInteractor.class).execute();
        if (token != null) {
            request.addHeader("Authorization", "Bearer " + token);
        }
    }
}
