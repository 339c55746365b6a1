/*
 * Exception for failures while reading or processing current trace data; each of the three
 * constructors passes the source object with a cause, a message, or both unchanged to the
 * superclass.
 */
package com.ixtatia.fusoko.batterydiag3.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

/**
 * Exception, die beim Auslesen und Verarbeiten der Stromkurvendaten auftreten kann.
 * 
 */
public class CurrentTraceDataException extends ApplicationDataException {

	public CurrentTraceDataException(Object source, Throwable cause) {
		super(source, cause);
	}

	public CurrentTraceDataException(Object source, String message) {
		super(source, message);
	}

	public CurrentTraceDataException(Object source, String message, Throwable cause) {
		super(source, message, cause);
	}

}
