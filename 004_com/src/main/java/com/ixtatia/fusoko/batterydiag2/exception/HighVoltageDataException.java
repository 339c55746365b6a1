/*
 * An ApplicationDataException subtype; each of its three constructors passes the source object and
 * the given message and/or cause straight up.
 */
package com.ixtatia.fusoko.batterydiag2.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class HighVoltageDataException extends ApplicationDataException {

    public HighVoltageDataException(final Object source, final Throwable cause) {
        super(source, cause);
    }

    public HighVoltageDataException(final Object source, final String message) {
        super(source, message);
    }

    public HighVoltageDataException(final Object source, final String message, final Throwable cause) {
        super(source, message, cause);
    }

}
