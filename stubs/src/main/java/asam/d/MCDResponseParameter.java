// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDResponseParameter.
package asam.d;

public interface MCDResponseParameter extends MCDNamedObject
{
	MCDValue getValue() throws MCDException;
	int getDataType() throws MCDException;
	String getUnit() throws MCDException;
	MCDResponseParameters getParameters() throws MCDException;
}
