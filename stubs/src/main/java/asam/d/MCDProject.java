// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDProject.
package asam.d;

public interface MCDProject extends MCDNamedObject
{
	MCDValue createValue(int dataType) throws MCDException;
	MCDMonitoringLink createMonitoringLink(MCDInterfaceResource resource) throws MCDException;
	void removeMonitoringLink(MCDMonitoringLink link) throws MCDException;
	MCDDbVehicleInformation getActiveDbVehicleInformation() throws MCDException;
	MCDLogicalLink createLogicalLinkByInterface(MCDDbLogicalLink dbLink, MCDInterface mcdInterface) throws MCDException;
	MCDLogicalLink createLogicalLinkByNameAndInterface(String name, MCDInterface mcdInterface) throws MCDException;
	MCDLogicalLink createLogicalLinkByName(String name) throws MCDException;
	void removeLogicalLink(MCDLogicalLink link) throws MCDException;
	MCDDbProject getDbProject() throws MCDException;
}
