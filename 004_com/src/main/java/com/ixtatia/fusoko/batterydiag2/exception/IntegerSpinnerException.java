/*
 * A checked exception extending Exception directly, carrying just a message string.
 */
package com.ixtatia.fusoko.batterydiag2.exception;

public class IntegerSpinnerException extends Exception {

    public IntegerSpinnerException(final String message) {
        super(message);
    }
}
