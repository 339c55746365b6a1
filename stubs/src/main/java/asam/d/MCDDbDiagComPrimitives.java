// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbDiagComPrimitives.
package asam.d;

public interface MCDDbDiagComPrimitives extends MCDObject
{
	long getCount() throws MCDException;
	MCDDbDiagComPrimitive getItemByIndex(long index) throws MCDException;
}
