// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDValues.
package asam.d;

public interface MCDValues extends MCDObject
{
	long getCount() throws MCDException;
	MCDValue getItemByIndex(long index) throws MCDException;
}
