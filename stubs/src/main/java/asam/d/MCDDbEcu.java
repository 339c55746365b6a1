// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbEcu.
package asam.d;

public interface MCDDbEcu extends MCDDbObject
{
	MCDDbLocations getDbLocations() throws MCDException;
}
