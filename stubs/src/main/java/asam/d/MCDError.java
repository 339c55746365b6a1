// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDError.
package asam.d;

public interface MCDError extends MCDObject
{
	int getCode();
	int getVendorCode();
	String getCodeDescription();
	String getVendorCodeDescription();
	int getSeverity();
	MCDObject getParent() throws MCDException;
}
