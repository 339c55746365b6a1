// Stand-in for the diagnostic server (CAESAR flavour of the ASAM MCD-3D API): MCDSystem.
package caesar.asam.d;

import asam.d.MCDException;
import asam.d.MCDValue;

public interface MCDSystem extends asam.d.MCDSystem, MCDObject
{
	void setSystemParameter(String name, MCDValue value) throws MCDException;
}
