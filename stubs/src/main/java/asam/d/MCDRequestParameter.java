// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDRequestParameter.
package asam.d;

public interface MCDRequestParameter extends MCDNamedObject
{
	MCDValue getValue() throws MCDException;
	void setValue(MCDValue value) throws MCDException;
}
