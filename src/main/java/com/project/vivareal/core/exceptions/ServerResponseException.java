/*
 * Checked exception that carries a server response text, with string constants for the error codes
 * the server may send.
 */
package com.project.vivareal.core.exceptions;

public class ServerResponseException extends Exception {

    // Server Error Messages
    public static final String FB_LOGIN_REQUIRED            = "FB_LOGIN_REQUIRED";
    /**
     * Each code's value matches its constant name, so a code read as text equals the constant of
     * the same name.
     */
    public static final String NOT_FOUND                    = "NOT_FOUND";
    public static final String NOT_ACTIVE                   = "NOT_ACTIVE";
    public static final String INVALID_CREDENTIALS          = "INVALID_CREDENTIALS";
    public static final String ALREADY_EXISTS               = "ALREADY_EXISTS";
    public static final String METHOD_NOT_ALLOWED           = "METHOD_NOT_ALLOWED";
    public static final String SERVER_ERROR                 = "SERVER_ERROR";
    public static final String WRONG_PROVIDER               = "WRONG_PROVIDER";
    public static final String WRONG_PROVIDER_VR            = "WRONG_PROVIDER_VR";
    public static final String WRONG_PROVIDER_FB            = "WRONG_PROVIDER_FB";
    public static final String BAD_REQUEST                  = "BAD_REQUEST";
    public static final String ERROR_DURING_LOGIN_AFTER_SIGN_UP     = "ERROR_DURING_LOGIN_AFTER_SIGN_UP";


    /**
     * Set only by the one-argument constructor and not passed to Exception, so getMessage()
     * returns null and the text is reachable only here or through getResponse().
     */
    public String mResponse;

    /**
     * Leaves mResponse null.
     */
    public ServerResponseException() {
    }

    public String getResponse() {
        return mResponse;
    }

    public ServerResponseException(String mResponse) {
        this.mResponse = mResponse;
    }
}
