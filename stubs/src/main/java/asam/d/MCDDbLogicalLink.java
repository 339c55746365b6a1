// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbLogicalLink.
package asam.d;

public interface MCDDbLogicalLink extends MCDDbObject
{
	MCDDbLocation getDbLocation() throws MCDException;
}
