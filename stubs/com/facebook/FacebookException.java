/*
 * Stand-in for com.facebook.FacebookException (the Facebook SDK, not taken from the registry here
 * per the project's decision).
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
