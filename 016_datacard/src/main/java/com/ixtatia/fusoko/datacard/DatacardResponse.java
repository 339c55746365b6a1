package com.ixtatia.fusoko.datacard;

import com.ixtatia.fusoko.datacard.DatacardService.Reason;

/**
 * Responses can provide their current state
 */
public interface DatacardResponse {
	/**
	 * Ask the response for a specific {@link Reason} of the given state.
	 * @param state_
	 * @return
	 */
	Reason getResponseState(long state_);

}
