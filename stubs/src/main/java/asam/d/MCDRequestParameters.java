// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDRequestParameters.
package asam.d;

public interface MCDRequestParameters extends MCDObject
{
	long getCount() throws MCDException;
	MCDRequestParameter getItemByIndex(long index) throws MCDException;
	MCDRequestParameter getItemByName(String name) throws MCDException;
}
