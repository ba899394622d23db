/*
 * Retrofit 1 interface for the account endpoints. Email confirmation, profile update and password
 * reset report through a Callback, while loadProfile blocks and returns the parsed account.
 */
package com.project.vivareal.core.net.services;

import com.project.vivareal.core.net.responses.AccountResponse;

import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;

/** The account API as the legacy screens and jobs call it. */
public interface AccountService {

    @POST("/v1/users/email-confirmation")
    void confirmEmail(@Body Map<String, String> params, Callback<String> callback);

    @GET("/v1/users/me")
    AccountResponse loadProfile();

    @PUT("/v1/users/me")
    void updateProfile(@Body Map<String, String> profile, Callback<AccountResponse> callback);

    @POST("/v1/users/password-reset")
    void resetPassword(@Body Map<String, String> params, Callback<Response> callback);
}
