// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbFlashDataBlock.
package asam.d;

public interface MCDDbFlashDataBlock extends MCDDbObject
{
	String getDataBlockType() throws MCDException;
	MCDDbFlashSegments getDbFlashSegments() throws MCDException;
}
