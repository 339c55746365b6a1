// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDAccessKey.
package asam.d;

public interface MCDAccessKey extends MCDObject
{
	String getProtocol() throws MCDException;
	String getString() throws MCDException;
	String getEcuBaseVariant() throws MCDException;
	String getEcuVariant() throws MCDException;
}
