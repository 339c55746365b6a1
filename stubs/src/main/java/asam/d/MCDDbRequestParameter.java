// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbRequestParameter.
package asam.d;

public interface MCDDbRequestParameter extends MCDDbObject
{
	MCDValue getDefaultValue() throws MCDException;
}
