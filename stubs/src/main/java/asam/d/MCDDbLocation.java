// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbLocation.
package asam.d;

public interface MCDDbLocation extends MCDDbObject
{
	MCDAccessKey getAccessKey() throws MCDException;
	MCDDbEcu getDbECU() throws MCDException;
	MCDDbDiagComPrimitives getDbDiagComPrimitivesByType(int type) throws MCDException;
	MCDDbFlashSessions getDbFlashSessions() throws MCDException;
	MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
}
