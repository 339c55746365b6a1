// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbFlashSession.
package asam.d;

public interface MCDDbFlashSession extends MCDDbObject
{
	MCDDbFlashJob getDbFlashJob() throws MCDException;
	long getPriority() throws MCDException;
	MCDDbFlashDataBlocks getDbDataBlocks() throws MCDException;
}
