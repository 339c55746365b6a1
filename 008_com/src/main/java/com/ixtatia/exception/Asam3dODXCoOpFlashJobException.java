/*
 * A subtype of Asam3dODXJobException with no members of its own. Every constructor forwards to the
 * matching parent constructor, so the vendor code is still decoded from an MCDException cause.
 */
package com.ixtatia.exception;

import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dODXCoOpFlashJobException extends Asam3dODXJobException {

	public Asam3dODXCoOpFlashJobException() {
		super();
	}

	public Asam3dODXCoOpFlashJobException(String message) {
		// The null is the cause, so vendorCode ends as 0.
		super(message, null);
	}

	public Asam3dODXCoOpFlashJobException(String message, Object exceptionData) {
		super(message, null, exceptionData, null);
	}

	public Asam3dODXCoOpFlashJobException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asam3dODXCoOpFlashJobException(String message, Throwable cause, Object exceptionData) {
		super(message, cause, exceptionData, null);
	}

	public Asam3dODXCoOpFlashJobException(String message, Throwable cause, Object exceptionData,
			MessageModel exceptionText) {
		super(message, cause, exceptionData, exceptionText);
	}

}
