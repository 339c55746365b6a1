/*
 * An ApplicationDataException subtype whose constructors forward a source object together with a
 * cause, a message, or both to the superclass unchanged.
 */
package com.ixtatia.fusoko.batterydiag2.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class GeneralDataException extends ApplicationDataException {

    public GeneralDataException(final Object source, final Throwable cause) {
        super(source, cause);
    }

    public GeneralDataException(final Object source, final String message) {
        super(source, message);
    }

    public GeneralDataException(final Object source, final String message, final Throwable cause) {
        super(source, message, cause);
    }

}
