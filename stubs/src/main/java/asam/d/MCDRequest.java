// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDRequest.
package asam.d;

public interface MCDRequest extends MCDObject
{
	MCDValue getPDU() throws MCDException;
	void enterPDU(MCDValue pdu) throws MCDException;
	MCDRequestParameters getRequestParameters() throws MCDException;
}
