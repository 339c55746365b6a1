/*
 * Concrete checked subtype that only hands its id and short message on to the abstract base.
 */
package com.beltefen.indiaes.iframe.vehiclecontext.fin.exception;

public class FinFormatException extends FinAnalysisException {

	private static final long serialVersionUID = 3142469850271843485L;

	public FinFormatException(String id, String shortMessage) {
		super(id, shortMessage);
	}
}
