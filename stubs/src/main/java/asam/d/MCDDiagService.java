// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDiagService.
package asam.d;

public interface MCDDiagService extends MCDDiagComPrimitive
{
	long setEventHandler(MCDEventHandler handler) throws MCDException;
	void releaseEventHandler(long handlerId) throws MCDException;
	int getRepetitionState() throws MCDException;
	void setRepetitionTime(long time) throws MCDException;
	void startRepetition() throws MCDException;
	void stopRepetition() throws MCDException;
	MCDResults fetchResults(int numReq) throws MCDException;
}
