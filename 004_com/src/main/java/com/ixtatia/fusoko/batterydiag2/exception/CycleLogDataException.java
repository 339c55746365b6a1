/*
 * An ApplicationDataException subtype that records a source object; CycleLogData48V's constructor
 * declares it, and the constructors simply delegate to the superclass.
 */
package com.ixtatia.fusoko.batterydiag2.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class CycleLogDataException  extends ApplicationDataException {

    public CycleLogDataException(final Object source, final Throwable cause) {
        super(source, cause);
    }

    public CycleLogDataException(final Object source, final String message) {
        super(source, message);
    }

    public CycleLogDataException(final Object source, final String message, final Throwable cause) {
        super(source, message, cause);
    }

}
