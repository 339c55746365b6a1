// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbFlashDataBlocks.
package asam.d;

public interface MCDDbFlashDataBlocks extends MCDObject
{
	long getCount() throws MCDException;
	MCDDbFlashDataBlock getItemByIndex(long index) throws MCDException;
}
