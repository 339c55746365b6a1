// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDResponseParameters.
package asam.d;

public interface MCDResponseParameters extends MCDObject
{
	long getCount() throws MCDException;
	MCDResponseParameter getItemByIndex(long index) throws MCDException;
	MCDResponseParameter getItemByName(String name) throws MCDException;
}
