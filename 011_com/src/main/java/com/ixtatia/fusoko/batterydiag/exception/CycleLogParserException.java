/*
 * Checked exception for cycle log parsing that carries only a message, with no source or cause.
 */
package com.ixtatia.fusoko.batterydiag.exception;

public class CycleLogParserException extends Exception {

    public CycleLogParserException(String msg) {
        super(msg);
    }

}
