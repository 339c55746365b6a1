package com.ixtatia.fusoko.datacard;

import com.teradyne.ds.gradex.service.Service;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

/**
 * Interface to the DatacardService<br>
 *<br>
 * Use the method getServiceAssert(DatacardService.class); to get the DatacardService.
 */
public interface DatacardService extends Service {
	public static final ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(DatacardService.class);

	/**
	 * The reason of a request<br>
	 * 
	 * <table border="1">
	 * <tr><th>Reason</th><th>Comment</th></tr>
	 * <tr><td>PENDING<code> </code></td><td>Still processing</td></tr>
	 * <tr><td>READY<code> </code></td><td>DataCard was requested</td></tr>
	 * <tr><td>NOT_FOUND<code> </code></td><td>404 etc. make sure your data exists</td></tr>
	 * <tr><td>INVALID_DATA<code> </code></td><td>not our /afs/vehicle_datacard data</td></tr>
	 * <tr><td>TIMEOUT<code> </code></td><td></td></tr>
	 * <tr><td>LOGIN<code> </code></td><td>Not logged in or data not accessible</td></tr>
	 * <tr><td>SERVER_ERROR<code> </code></td><td>500 - 599</td></tr>
	 * <tr><td>ERROR<code> </code></td><td></td></tr>
	 * <tr><td>IO_ERROR<code> </code></td><td></td></tr>
	 * <tr><td>ACCESS_ERROR<code> </code></td><td></td></tr>
	 * <tr><td>CONFIG_ERROR<code> </code></td><td></td></tr>
	 * </table>
	 */
	enum Reason {
		/**
		 * In DatacardServiceImpl every state change passes PENDING as its second argument.
		 */
		PENDING, 
		READY,
		/**
		 * HTTP Codes 404 & 406 (not our /afs/vehicle_datacard data)
		 */
		NOT_FOUND,
		INVALID_DATA, 
		TIMEOUT, 
		/**
		 * Set for HTTP 403 and for login timeouts.
		 */
		LOGIN, 
		SERVER_ERROR, 
		/** Errors in the 1xx - 3xx range. */
		IO_ERROR,
		/** Errors in the 4xx range. */
		ACCESS_ERROR,
		/**
		 * Set for a bad URL syntax, a missing service, or an unchecked exception during the call,
		 * including one thrown while parsing.
		 */
		CONFIG_ERROR,
		/**
		 * Passed by the parse fallback step, and for call failures other than login timeouts.
		 */
		ERROR 
	}

	/**
	 * Get the Datacard for the requested FIN|VIN. Either a valid {@link #Reason Reason} is in
	 * {@link VehicleDataCard#getResponseState() getResponse()}
	 * 
	 * @param vinOrFin_
	 *            a FIN|VIN - Whitespace will be trimmed.
	 * @param ignoreCache_
	 *            if True the previous Result will be cleared <br>
	 *            If false a previous result will be used if available
	 * @return VehicleDataCard Dataobject<br>
	 *         Remember to check on a Response or QueryState of PENDING or READY
	 * @throws DatacardServiceException
	 */
	VehicleDataCard getVehicleInfo(String vinOrFin_, boolean ignoreCache_) throws DatacardServiceException;

	/**
	 * Get the Datacard for the requested FIN|VIN.<br>
	 * <br>
	 * Listeners will be added to the called Datacard Object.
	 * {@link #getVehicleInfo(String, boolean)} for more details. A notification will be issued to a registered listener when
	 * getting added when the Object is READY.
	 * 
	 * @param vinOrFin_
	 *            a FIN|VIN - Whitespace will be trimmed.
	 * @param callback_ the listener to be called if not null and state is either PENDING or READY.
	 * @param ignoreCache_
	 *            the previous Result will be cleared
	 * @return VehicleDataCard Dataobject<br>
	 *         Remember to check on a Response or QueryState of PENDING or READY
	 * @throws DatacardServiceException
	 *             when queried object is in a wrong state
	 */
	VehicleDataCard getVehicleInfo(String vinOrFin_, DatacardResponseListener<? super DatacardResponse> callback_,
			boolean ignoreCache_) throws DatacardServiceException;

}
