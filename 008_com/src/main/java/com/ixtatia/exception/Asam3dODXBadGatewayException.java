/*
 * A subtype of Asam3dCommunicationBreakdownException with no members of its own. Its six
 * constructors only forward their arguments to the matching superclass constructors.
 */
package com.ixtatia.exception;

import com.teradyne.ds.gradex.asam3d.Asam3dCommunicationBreakdownException;
import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dODXBadGatewayException extends Asam3dCommunicationBreakdownException {
	public Asam3dODXBadGatewayException() {
		super();
	}

	public Asam3dODXBadGatewayException(String message) {
		// The null passed here is the cause. The three- and four-argument superclass forms also
		// receive a null MessageModel whenever the caller gives none.
		super(message, null);
	}

	public Asam3dODXBadGatewayException(String message, Object exceptionData) {
		super(message, null, exceptionData, null);
	}

	public Asam3dODXBadGatewayException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asam3dODXBadGatewayException(String message, Throwable cause, Object exceptionData) {
		super(message, cause, exceptionData, null);
	}

	public Asam3dODXBadGatewayException(String message, Throwable cause, Object exceptionData,
			MessageModel exceptionText) {
		super(message, cause, exceptionData, exceptionText);
	}
}
