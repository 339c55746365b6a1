// Stand-in for the diagnostic server (CAESAR flavour of the ASAM MCD-3D API): MCDLogicalLink.
package caesar.asam.d;

import asam.d.MCDException;

public interface MCDLogicalLink extends asam.d.MCDLogicalLink, MCDObject
{
	void reset_c() throws MCDException;
}
