// Stand-in for the diagnostic server (CAESAR flavour of the ASAM MCD-3D API): MCDProject.
package caesar.asam.d;

import asam.d.MCDException;

public interface MCDProject extends asam.d.MCDProject, MCDObject
{
	String getHWSerialNumber() throws MCDException;

	double getBatteryVoltage() throws MCDException;

	String getCableName() throws MCDException;
}
