// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDResults.
package asam.d;

public interface MCDResults extends MCDObject
{
	long getCount() throws MCDException;
	MCDResult getItemByIndex(long index) throws MCDException;
}
