// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbVehicleInformation.
package asam.d;

public interface MCDDbVehicleInformation extends MCDDbObject
{
	MCDDbLogicalLinks getDbLogicalLinks() throws MCDException;
}
