// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDInterfaceResources.
package asam.d;

public interface MCDInterfaceResources extends MCDObject
{
	long getCount() throws MCDException;
	MCDInterfaceResource getItemByIndex(long index) throws MCDException;
}
