/*
 * A member-less subtype of Asam3dODXJobException. Its constructors forward unchanged, so vendor
 * code decoding and getJobNRCAsString use the standard code table.
 */
package com.ixtatia.exception;

import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dODXDiagJobException extends Asam3dODXJobException {

	public Asam3dODXDiagJobException() {
		super();
	}

	public Asam3dODXDiagJobException(String message) {
		// The null is the cause, which leaves vendorCode at 0.
		super(message, null);
	}

	public Asam3dODXDiagJobException(String message, Object exceptionData) {
		super(message, null, exceptionData, null);
	}

	public Asam3dODXDiagJobException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asam3dODXDiagJobException(String message, Throwable cause, Object exceptionData) {
		super(message, cause, exceptionData, null);
	}

	public Asam3dODXDiagJobException(String message, Throwable cause, Object exceptionData,
			MessageModel exceptionText) {
		super(message, cause, exceptionData, exceptionText);
	}

}
