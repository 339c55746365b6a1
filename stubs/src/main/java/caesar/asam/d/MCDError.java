// Stand-in for the diagnostic server (CAESAR flavour of the ASAM MCD-3D API): MCDError.
package caesar.asam.d;

import asam.d.MCDException;

public interface MCDError extends asam.d.MCDError, MCDObject
{
	@Override
	MCDObject getParent() throws MCDException;
}
