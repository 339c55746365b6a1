// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDResponse.
package asam.d;

public interface MCDResponse extends MCDObject
{
	MCDValue getResponseMessage() throws MCDException;
	MCDResponseParameters getResponseParameters() throws MCDException;
	boolean hasError() throws MCDException;
	MCDError getError() throws MCDException;
}
