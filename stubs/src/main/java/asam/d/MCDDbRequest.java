// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbRequest.
package asam.d;

public interface MCDDbRequest extends MCDDbObject
{
	MCDDbRequestParameters getDbRequestParameters() throws MCDException;
}
