// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbEcuVariants.
package asam.d;

public interface MCDDbEcuVariants extends MCDObject
{
	long getCount() throws MCDException;
	MCDDbEcuVariant getItemByIndex(long index) throws MCDException;
	MCDDbEcuVariant getItemByName(String name) throws MCDException;
}
