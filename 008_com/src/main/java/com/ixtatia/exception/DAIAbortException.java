/*
 * An application-data exception with no behaviour of its own. Each constructor passes the source
 * object, message and cause straight to ApplicationDataException.
 */
package com.ixtatia.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class DAIAbortException extends ApplicationDataException {

	public DAIAbortException(Object source, String message, Throwable cause) {
		super(source, message, cause);
	}

	public DAIAbortException(Object source, Throwable cause) {
		super(source, cause);
	}

	public DAIAbortException(Object source, String message) {
		super(source, message);
	}

}
