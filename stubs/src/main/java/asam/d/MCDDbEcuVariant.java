// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbEcuVariant.
package asam.d;

public interface MCDDbEcuVariant extends MCDDbObject
{
	MCDDbLocations getDbLocations() throws MCDException;
}
