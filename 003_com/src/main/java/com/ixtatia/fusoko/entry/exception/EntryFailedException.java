package com.ixtatia.fusoko.entry.exception;

import com.teradyne.ds.gradex.exception.ApplicationException;

/**
 * {@link Exception} that is thrown when entry failed.
 *
 */
public class EntryFailedException extends ApplicationException {


	/**
	 * Keeps the underlying failure as the cause, so its stack trace stays attached to this
	 * exception.
	 */
	public EntryFailedException(String message, Throwable cause) {
		super(message, cause);
	}

	public EntryFailedException(String message) {
		super(message);
	}
}
