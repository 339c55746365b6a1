package com.ixtatia.fusoko.datacard;

/**
 * Classes implementing this Interface will be notified of a received Datacard<br>
 * <br>
 * However when notified prepare for a Datacard which can also 
 * indicate negative things like model not found etc.<br>
 * Listeners do not get notified when first getting set.
 * Only the Responses for the requests made by a listener will be called.
 * 
 */
public interface DatacardResponseListener<T extends DatacardResponse> {
	/**
	 * Called when the Datacard is available.
	 * 
	 * @param datacardResponse_ the datacard response can contain more information then just a parsed result.
	 * It may also contain errors.
	 * 
	 */
	void responseAvailable(T datacardResponse_);
}
