// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbFlashSegment.
package asam.d;

public interface MCDDbFlashSegment extends MCDDbObject
{
	long getUncompressedSize() throws MCDException;
	long getSourceStartAddress() throws MCDException;
}
