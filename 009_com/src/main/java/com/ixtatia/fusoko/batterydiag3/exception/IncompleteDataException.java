/*
 * Exception for incomplete data; its three constructors pass a source object with a message, a
 * cause, or both unchanged to the superclass, in the same way as the other data exceptions.
 */
package com.ixtatia.fusoko.batterydiag3.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class IncompleteDataException extends ApplicationDataException {

	public IncompleteDataException(Object source, String message) {
		super(source, message);
	}

	public IncompleteDataException(Object source, String message, Throwable cause) {
		super(source, message, cause);
	}

	public IncompleteDataException(Object source, Throwable cause) {
		super(source, cause);
	}

}
