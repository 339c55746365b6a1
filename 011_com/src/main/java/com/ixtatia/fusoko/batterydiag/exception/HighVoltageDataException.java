/*
 * ApplicationDataException subtype for high voltage data problems, with cause-only, message-only
 * and message-plus-cause constructors that forward their arguments with the source.
 */
package com.ixtatia.fusoko.batterydiag.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class HighVoltageDataException extends ApplicationDataException {

    public HighVoltageDataException(Object source, Throwable cause) {
        super(source, cause);
    }

    public HighVoltageDataException(Object source, String message) {
        super(source, message);
    }

    public HighVoltageDataException(Object source, String message, Throwable cause) {
        super(source, message, cause);

    }
}
