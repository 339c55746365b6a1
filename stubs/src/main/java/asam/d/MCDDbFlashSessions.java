// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbFlashSessions.
package asam.d;

public interface MCDDbFlashSessions extends MCDObject
{
	long getCount() throws MCDException;
	MCDDbFlashSession getItemByIndex(long index) throws MCDException;
	MCDDbFlashSession getDbFlashSessionByFlashKey(String flashKey) throws MCDException;
}
