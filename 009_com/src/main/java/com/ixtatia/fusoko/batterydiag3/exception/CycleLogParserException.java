/*
 * Checked exception for cycle log parsing errors that carries only a message.
 */
package com.ixtatia.fusoko.batterydiag3.exception;

public class CycleLogParserException extends Exception {
	public CycleLogParserException(String message) {
		super(message);
	}
}
