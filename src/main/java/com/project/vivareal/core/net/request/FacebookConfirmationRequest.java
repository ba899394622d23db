/*
 * Holds an access token and an email for a confirmation call; Gson writes them under the JSON keys
 * access_token and email.
 */
package com.project.vivareal.core.net.request;

import com.google.gson.annotations.SerializedName;

public class FacebookConfirmationRequest {

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("email")
    public String email;

    /**
     * Constructor
     *
     * @param accessToken access token
     * @param email       email
     */
    public FacebookConfirmationRequest(String accessToken, String email) {
        this.accessToken = accessToken;
        this.email = email;
    }
}
