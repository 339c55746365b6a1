// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDiagComPrimitive.
package asam.d;

public interface MCDDiagComPrimitive extends MCDObject
{
	MCDDbDiagComPrimitive getDbObject() throws MCDException;
	MCDRequest getRequest() throws MCDException;
	MCDResult executeSync() throws MCDException;
	MCDObject getParent() throws MCDException;
}
