// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDObject.
package asam.d;

public interface MCDObject
{
	int getObjectType() throws MCDException;
}
