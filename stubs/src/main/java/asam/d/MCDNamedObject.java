// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDNamedObject.
package asam.d;

public interface MCDNamedObject extends MCDObject
{
	String getShortName() throws MCDException;
	String getLongName();
}
