package com.ixtatia.fusoko.ping;

public class DtcPresentService extends AbstractAdditionalService {

	/**
	 * returns true if requestPdu is set and not empty
	 */
	@Override
	public boolean isValid() {
		// A null or empty requestPdu is invalid.
		if (requestPdu != null && requestPdu.length > 0) {
			return true;
		}
		return false;
	}

}
