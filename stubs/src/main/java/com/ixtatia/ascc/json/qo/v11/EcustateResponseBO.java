// Stand-in for the backend client: answer of the ECU states service (qo v11): the state of each ECU of the vehicle; JSON.
package com.ixtatia.ascc.json.qo.v11;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

import java.util.List;

public class EcustateResponseBO implements IServiceFunction
{
	private List<ECUStates> ecuStates;

	public List<ECUStates> getEcuStates()
	{
		return ecuStates;
	}
}
