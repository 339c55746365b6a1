package com.ixtatia.fusoko.common;

/**
 * Internal exception type to signal a failure to (re-)use a Parameter.
 */
public class UnsupportedParameterException extends Exception {

    public UnsupportedParameterException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying exception as cause for its stack trace.
     */
    public UnsupportedParameterException(String message, Exception cause) {
        super(message, cause);
    }
}
