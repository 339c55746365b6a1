// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDResponses.
package asam.d;

public interface MCDResponses extends MCDObject
{
	long getCount() throws MCDException;
	MCDResponse getItemByIndex(long index) throws MCDException;
}
