/*
 * Serializable account record with the login provider, the session token, profile data and
 * credentials for each sign-in route. Because provider defaults to PROVIDER_ANONYMOUS, a new
 * instance counts as anonymous until setProvider changes it. isAnonymous checks the current
 * provider against that constant.
 */
package com.project.vivareal.pojos;

import java.io.Serializable;

public class User implements Serializable {

    public static final String TOKEN_ERROR = "token-error";
    public static final String PROVIDER_VR = "VR";
    public static final String PROVIDER_FACEBOOK = "FACEBOOK";
    public static final String PROVIDER_GOOGLE = "GOOGLE";
    public static final String PROVIDER_ANONYMOUS = "DEVICE_ANONYMOUS";
    /**
     * Shared instance built with the defaults. Its fields are public and mutable, so a write
     * through any reference changes it for every holder.
     */
    public static final User INVALID = new User();
    public String id;
    public String provider = PROVIDER_ANONYMOUS;
    public String token;
    public String email;
    public String name;
    /**
     * phoneNumber starts as "" and privacyTermsUserConsent as false, while age and isFemale stay
     * null until they are set.
     */
    public String phoneNumber = "";
    public Integer age;
    public Boolean isFemale;
    public String fbSignedRequest;
    public String fbProfileUrl;
    public String newPassword;
    public String password;
    public String googleToken;
    public Boolean privacyTermsUserConsent = false;
    public String userLocation;

    public Integer getAge() {
        return age;
    }

    public String getEmail() {
        return email;
    }

    public String getFbProfileUrl() {
        return fbProfileUrl;
    }

    public String getFbSignedRequest() {
        return fbSignedRequest;
    }

    public String getGoogleToken() {
        return googleToken;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Boolean getPrivacyTermsUserConsent() {
        return privacyTermsUserConsent;
    }

    public String getProvider() {
        return provider;
    }

    public String getToken() {
        return token;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public boolean isAnonymous() {
        // Calls equals on the constant, so a null provider yields false instead of throwing.
        return PROVIDER_ANONYMOUS.equals(getProvider());
    }

    public Boolean isFemale() {
        // An unset (null) flag reads as false, so this getter cannot tell unset from false; the
        // field itself keeps null.
        return isFemale != null ? isFemale : false;
    }

    /**
     * Takes an int that is autoboxed, so this setter cannot reset age to null.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFbProfileUrl(String fbProfileUrl) {
        this.fbProfileUrl = fbProfileUrl;
    }

    public void setFbSignedRequest(String fbSignedRequest) {
        this.fbSignedRequest = fbSignedRequest;
    }

    public void setFemale(boolean female) {
        isFemale = female;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public User setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrivacyTermsUserConsent(Boolean privacyTermsUserConsent) {
        this.privacyTermsUserConsent = privacyTermsUserConsent;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
