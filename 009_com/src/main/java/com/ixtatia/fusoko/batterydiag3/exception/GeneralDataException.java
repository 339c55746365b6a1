/*
 * General data exception whose three constructors pass a data object with a cause, a message, or
 * both unchanged to the superclass.
 */
package com.ixtatia.fusoko.batterydiag3.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class GeneralDataException extends ApplicationDataException {

	public GeneralDataException(Object data, Throwable cause) {
		super(data, cause);
	}

	public GeneralDataException(Object data, String message) {
		super(data, message);
	}

	public GeneralDataException(Object data, String message, Throwable cause) {
		super(data, message, cause);
	}
}
