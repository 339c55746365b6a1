// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbSpecialDataElement.
package asam.d;

public interface MCDDbSpecialDataElement extends MCDDbSpecialData
{
	String getContent() throws MCDException;
}
