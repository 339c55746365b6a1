// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbRequestParameters.
package asam.d;

public interface MCDDbRequestParameters extends MCDObject
{
	long getCount() throws MCDException;
	MCDDbRequestParameter getItemByName(String name) throws MCDException;
	String[] getNames() throws MCDException;
}
