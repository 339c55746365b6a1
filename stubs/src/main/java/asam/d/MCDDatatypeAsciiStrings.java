// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDatatypeAsciiStrings.
package asam.d;

public interface MCDDatatypeAsciiStrings extends MCDObject
{
	long getCount() throws MCDException;
	String getItemByIndex(long index) throws MCDException;
}
