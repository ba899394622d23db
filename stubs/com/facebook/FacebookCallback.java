/*
 * Stand-in for com.facebook.FacebookCallback (the Facebook SDK, not taken from the registry here
 * per the project's decision).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
