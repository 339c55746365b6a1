// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbLocations.
package asam.d;

public interface MCDDbLocations extends MCDObject
{
	long getCount() throws MCDException;
	MCDDbLocation getItemByIndex(long index) throws MCDException;
}
