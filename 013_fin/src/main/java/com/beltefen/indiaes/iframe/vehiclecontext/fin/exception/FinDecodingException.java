/*
 * Concrete checked subtype that only hands its id and short message on to the abstract base.
 */
package com.beltefen.indiaes.iframe.vehiclecontext.fin.exception;

public class FinDecodingException extends FinAnalysisException {

	private static final long serialVersionUID = 3647178019500527596L;

	public FinDecodingException(String id, String shortMessage) {
		super(id, shortMessage);
	}

}
