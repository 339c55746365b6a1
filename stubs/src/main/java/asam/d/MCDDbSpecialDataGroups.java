// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbSpecialDataGroups.
package asam.d;

public interface MCDDbSpecialDataGroups extends MCDObject
{
	long getCount() throws MCDException;
	MCDDbSpecialDataGroup getItemByIndex(long index) throws MCDException;
}
