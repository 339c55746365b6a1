// Stand-in for the shell: the VeDoc session service, which answers vehicle data for a VIN.
package com.ixtatia.xentry.service.vedoc;

public interface VeDocService
{
	void requestVehicleData(String vin, ServiceDataListener<VehicleData, VeDocServiceException> listener);

	VehicleData requestVehicleDataAndWait(String vin) throws VeDocServiceException;

	boolean conversionInProgress();
}
