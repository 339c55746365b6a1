/*
 * An ApplicationDataException subtype whose three constructors hand a source object with a cause,
 * a message, or both straight to the superclass.
 */
package com.ixtatia.fusoko.batterydiag2.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class CurrentTraceDataException extends ApplicationDataException {

    public CurrentTraceDataException(final Object source, final Throwable cause) {
        super(source, cause);
    }

    public CurrentTraceDataException(final Object source, final String message) {
        super(source, message);
    }

    public CurrentTraceDataException(final Object source, final String message, final Throwable cause) {
        super(source, message, cause);
    }

}
