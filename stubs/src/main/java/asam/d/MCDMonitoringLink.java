// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDMonitoringLink.
package asam.d;

public interface MCDMonitoringLink extends MCDNamedObject
{
	MCDDatatypeAsciiStrings fetchMonitoringFrames(int numReq) throws MCDException;
	void start() throws MCDException;
	void stop() throws MCDException;
	void setNoOfSampleToFireEvent(int samples) throws MCDException;
	void setTimeToFireEvent(int time) throws MCDException;
}
