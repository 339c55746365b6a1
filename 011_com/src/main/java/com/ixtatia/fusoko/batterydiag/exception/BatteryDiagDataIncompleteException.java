/*
 * Signals, as an ApplicationDataException, that battery diagnosis data is incomplete. Its three
 * constructors pass the source object, message and cause unchanged to the superclass.
 */
package com.ixtatia.fusoko.batterydiag.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class BatteryDiagDataIncompleteException extends ApplicationDataException {

    public BatteryDiagDataIncompleteException(Object source, String message) {
        super(source, message);
    }

    public BatteryDiagDataIncompleteException(Object source, String message, Throwable t) {
        super(source, message, t);
    }

    public BatteryDiagDataIncompleteException(Object source, Throwable t) {
        super(source, t);
    }

}
