// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbLogicalLinks.
package asam.d;

public interface MCDDbLogicalLinks extends MCDObject
{
	long getCount() throws MCDException;
	MCDDbLogicalLink getItemByIndex(long index) throws MCDException;
	MCDDbLogicalLink getItemByName(String name) throws MCDException;
}
