/*
 * A plain subtype of Asam3dODXJobException. Its six constructors forward directly, so job class,
 * position and NRC all come from an MCDException cause when one is given.
 */
package com.ixtatia.exception;

import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dODXGlobalJobException extends Asam3dODXJobException {

	public Asam3dODXGlobalJobException() {
		super();
	}

	public Asam3dODXGlobalJobException(String message) {
		// With a null cause, every decoded value is 0.
		super(message, null);
	}

	public Asam3dODXGlobalJobException(String message, Object exceptionData) {
		super(message, null, exceptionData, null);
	}

	public Asam3dODXGlobalJobException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asam3dODXGlobalJobException(String message, Throwable cause, Object exceptionData) {
		super(message, cause, exceptionData, null);
	}

	public Asam3dODXGlobalJobException(String message, Throwable cause, Object exceptionData,
			MessageModel exceptionText) {
		super(message, cause, exceptionData, exceptionText);
	}

}
