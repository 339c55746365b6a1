// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbSpecialDataGroup.
package asam.d;

public interface MCDDbSpecialDataGroup extends MCDDbSpecialData
{
	long getCount() throws MCDException;
	MCDDbSpecialData getItemByIndex(long index) throws MCDException;
}
