/* Stand-in for the push-marketing SDK's ValidationException (see EvdeNorManager): a refused preference. */
package com.evdenor.manager.exception;

public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
