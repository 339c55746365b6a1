// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbFlashSegments.
package asam.d;

public interface MCDDbFlashSegments extends MCDObject
{
	long getCount() throws MCDException;
	MCDDbFlashSegment getItemByIndex(long index) throws MCDException;
}
