// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDSystem.
package asam.d;

public interface MCDSystem extends MCDObject
{
	long setEventHandler(MCDEventHandler handler) throws MCDException;
	void releaseEventHandler(long handlerId) throws MCDException;
	void detectInterfaces(String option) throws MCDException;
	MCDInterfaces getCurrentInterfaces() throws MCDException;
	MCDInterfaces getConnectedInterfaces() throws MCDException;
	MCDProject getActiveProject() throws MCDException;
}
