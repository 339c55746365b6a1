/*
 * A checked exception extending Exception directly that carries only a message.
 */
package com.ixtatia.fusoko.batterydiag2.exception;

public class CycleLogParserException extends Exception {

    public CycleLogParserException(final String message) {
        super(message);
    }
}
