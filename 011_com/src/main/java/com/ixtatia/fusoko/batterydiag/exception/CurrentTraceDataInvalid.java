/*
 * ApplicationDataException subtype for invalid current trace data, with cause-only, message-only
 * and message-plus-cause constructors that forward their arguments with the source.
 */
package com.ixtatia.fusoko.batterydiag.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class CurrentTraceDataInvalid extends ApplicationDataException {

    public CurrentTraceDataInvalid(Object source, Throwable cause) {
        super(source, cause);
    }

    public CurrentTraceDataInvalid(Object source, String message) {
        super(source, message);
    }

    public CurrentTraceDataInvalid(Object source, String message, Throwable cause) {
        super(source, message, cause);

    }

}
