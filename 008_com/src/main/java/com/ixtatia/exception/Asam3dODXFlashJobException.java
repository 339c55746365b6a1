/*
 * Adds no state or behaviour to Asam3dODXJobException. Each constructor hands its arguments
 * upward, and the parent derives the vendor code from the cause.
 */
package com.ixtatia.exception;

import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dODXFlashJobException extends Asam3dODXJobException {

	public Asam3dODXFlashJobException() {
		super();
	}

	public Asam3dODXFlashJobException(String message) {
		// Passing a null cause means getJobNRC returns 0.
		super(message, null);
	}

	public Asam3dODXFlashJobException(String message, Object exceptionData) {
		super(message, null, exceptionData, null);
	}

	public Asam3dODXFlashJobException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asam3dODXFlashJobException(String message, Throwable cause, Object exceptionData) {
		super(message, cause, exceptionData, null);
	}

	public Asam3dODXFlashJobException(String message, Throwable cause, Object exceptionData,
			MessageModel exceptionText) {
		super(message, cause, exceptionData, exceptionText);
	}

}
