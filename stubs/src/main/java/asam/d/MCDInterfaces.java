// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDInterfaces.
package asam.d;

public interface MCDInterfaces extends MCDObject
{
	long getCount() throws MCDException;
	MCDInterface getItemByIndex(long index) throws MCDException;
}
