// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDAccessKeys.
package asam.d;

public interface MCDAccessKeys extends MCDObject
{
	long getCount() throws MCDException;
	MCDAccessKey getItemByIndex(long index) throws MCDException;
}
