package com.ixtatia.fusoko.truck.vp.ifcs;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;

/**
 * Passed to startVp; it receives the vp response and supplies the request data for a given ecu
 * tool.
 */
public interface VpTruckCallbackIfc {

	/**
	 * set the vp response
	 * @param oVpResponse the response
	 */
	public abstract void setVpResponse(VpTruckResponseData oVpResponse);

	/**
	 * get the vp request in relation to specific ecu 
	 * @param ecuTool the ecu tool
	 * @return the vp request
	 */
	public VpTruckRequestData getVpEcuTool(String ecuTool);

}
