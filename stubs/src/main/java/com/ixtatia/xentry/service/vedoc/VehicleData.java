// Stand-in for the shell: the vehicle data that the VeDoc service answers.
package com.ixtatia.xentry.service.vedoc;

public interface VehicleData
{
	String getVin();

	String getFin();

	String getEngineID();

	String getTransmissionID();
}
