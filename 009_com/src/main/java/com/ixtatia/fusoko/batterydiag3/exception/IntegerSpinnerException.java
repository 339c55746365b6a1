/*
 * Checked exception that carries only a message string.
 */
package com.ixtatia.fusoko.batterydiag3.exception;

public class IntegerSpinnerException extends Exception {

	public IntegerSpinnerException(String message) {
		super(message);
	}

}
