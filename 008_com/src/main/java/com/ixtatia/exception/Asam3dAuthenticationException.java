/*
 * A separate exception type in the CeBAS job family. Each constructor forwards to
 * Asam3dODXCeBASJobException, so every instance also gets its vendor code from an MCDException
 * cause, a ZenZefi state snapshot and any HTTP code found in its message.
 */
package com.ixtatia.exception;

import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dAuthenticationException extends Asam3dODXCeBASJobException {

	public Asam3dAuthenticationException() {
		super();
	}

	public Asam3dAuthenticationException(String message) {
		super(message, null);
	}

	/**
	 * With no cause, the vendor code stays 0, so getJobClass gives RESERVED.
	 */
	public Asam3dAuthenticationException(String message, Object exceptionData) {
		super(message, null, exceptionData, null);
	}

	public Asam3dAuthenticationException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asam3dAuthenticationException(String message, Throwable cause, Object exceptionData) {
		super(message, cause, exceptionData, null);
	}

	public Asam3dAuthenticationException(String message, Throwable cause, Object exceptionData,
			MessageModel exceptionText) {
		super(message, cause, exceptionData, exceptionText);
	}

}
