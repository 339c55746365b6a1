// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDInterface.
package asam.d;

public interface MCDInterface extends MCDNamedObject
{
	String getVendorName() throws MCDException;
	int getStatus() throws MCDException;
	void connect() throws MCDException;
	void disconnect() throws MCDException;
	MCDValues execIOCtrl(String ioCtrlName, MCDValue inputData, long inputDataItemType, long outputDataSize) throws MCDException;
	MCDInterfaceResources getInterfaceResources() throws MCDException;
	long getHardwareSerialNumber() throws MCDException;
}
