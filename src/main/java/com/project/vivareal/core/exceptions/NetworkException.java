package com.project.vivareal.core.exceptions;

/** An HTTP answer other than success, with its status. */
public class NetworkException extends RuntimeException {

    private final int errorCode;

    public NetworkException(int errorCode, String reason) {
        super(reason);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
