// Stand-in for the backend client: request of the ECU states update (qo v11): the vehicle and the current state of its ECUs by ECU name; JSON.
package com.ixtatia.ascc.json.qo.v11;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.util.Map;

public class UpdateRequestBO implements IServiceRequest
{
	private String vin;
	private Map<String, ECUCurrentStates> ecuStates;

	public void setVin(String vin)
	{
		this.vin = vin;
	}

	public void setEcuStates(Map<String, ECUCurrentStates> ecuStates)
	{
		this.ecuStates = ecuStates;
	}
}
