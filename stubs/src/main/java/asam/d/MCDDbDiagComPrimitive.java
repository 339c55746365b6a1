// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbDiagComPrimitive.
package asam.d;

public interface MCDDbDiagComPrimitive extends MCDDbObject
{
	MCDDbRequest getDbRequest() throws MCDException;
}
