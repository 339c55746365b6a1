/*
 * Exception for cycle log data; the park data constructor throws it when the memory block check
 * returns a non-empty message, passing itself as the data object.
 */
package com.ixtatia.fusoko.batterydiag3.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class CyclelogDataException extends ApplicationDataException {

	public CyclelogDataException(Object data, Throwable cause) {
		super(data, cause);
	}

	public CyclelogDataException(Object data, String message) {
		super(data, message);
	}

	public CyclelogDataException(Object data, String message, Throwable cause) {
		super(data, message, cause);
	}
}
