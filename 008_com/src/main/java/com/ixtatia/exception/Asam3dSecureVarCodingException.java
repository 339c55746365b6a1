/*
 * A subtype of Asam3dODXCeBASJobException that delegates each constructor to the parent
 * constructor of the same shape. Every instance therefore decodes the vendor code, takes a ZenZefi
 * state snapshot and parses an HTTP code exactly once.
 */
package com.ixtatia.exception;

import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dSecureVarCodingException extends Asam3dODXCeBASJobException {

	public Asam3dSecureVarCodingException() {
		super();
	}

	public Asam3dSecureVarCodingException(String message) {
		super(message);
	}

	public Asam3dSecureVarCodingException(String message, Object exceptionData) {
		super(message, exceptionData);
	}

	public Asam3dSecureVarCodingException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asam3dSecureVarCodingException(String message, Throwable cause, Object exceptionData) {
		super(message, cause, exceptionData);
	}

	public Asam3dSecureVarCodingException(String message, Throwable cause, Object exceptionData,
			MessageModel exceptionText) {
		super(message, cause, exceptionData, exceptionText);
	}

}
