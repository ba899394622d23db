package com.project.vivareal.request;

import retrofit.RequestInterceptor;

/** Headers of the app's requests to the services that need no user: they ask for JSON. */
public class VivaRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
    }
}
