/*
 * Abstract checked exception that pairs its short message with a string id, which getId returns,
 * so callers can catch every subtype through one type.
 */
package com.beltefen.indiaes.iframe.vehiclecontext.fin.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public abstract class FinAnalysisException extends Exception {

	private static final long serialVersionUID = -8066241530058066350L;
	private String id;

	public FinAnalysisException(String id, String shortMessage) {
		super(shortMessage);
		this.id = id;
	}

	@Override
	public void printStackTrace(PrintStream s) {
		// The stream's lock is held for the whole trace, so the printed trace is not split by
		// other code that locks the same stream.
		synchronized (s) {
			super.printStackTrace(s);
		}
	}

	@Override
	public void printStackTrace(PrintWriter s) {
		synchronized (s) {
			super.printStackTrace(s);
		}
	}

	public String getId() {
		return id;
	}

}
