// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDResult.
package asam.d;

public interface MCDResult extends MCDObject
{
	MCDResponses getResponses() throws MCDException;
	boolean hasError() throws MCDException;
	MCDError getError() throws MCDException;
	MCDResultState getResultState() throws MCDException;
}
