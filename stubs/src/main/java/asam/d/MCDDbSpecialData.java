// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbSpecialData.
package asam.d;

public interface MCDDbSpecialData extends MCDObject
{
	String getSemanticInformation() throws MCDException;
}
