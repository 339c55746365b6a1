// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDLogicalLink.
package asam.d;

public interface MCDLogicalLink extends MCDObject
{
	MCDDbLogicalLink getDbObject() throws MCDException;
	int getState() throws MCDException;
	long getUniqueRuntimeID();
	void open() throws MCDException;
	void close() throws MCDException;
	void gotoOnline() throws MCDException;
	void gotoOffline() throws MCDException;
	MCDDiagComPrimitive createDiagComPrimitiveByType(int type) throws MCDException;
	MCDDiagComPrimitive createDiagComPrimitiveByName(String name) throws MCDException;
	void removeDiagComPrimitive(MCDDiagComPrimitive primitive) throws MCDException;
	MCDAccessKeys getIdentifiedVariantAccessKeys() throws MCDException;
}
