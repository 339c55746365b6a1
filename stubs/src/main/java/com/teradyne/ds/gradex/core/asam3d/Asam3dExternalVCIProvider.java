// Stand-in for the host runtime (Softing (core) asam3d layer): the extension that chooses the VCI interface for a server
// (by reason: 0 battery voltage, 1-3 server-wide use, 4 logical link, 5 functional addressing) or
// for a link. The host asks the first provider registered at Asam3dServer.PROVIDER_POINT.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDException;
import asam.d.MCDInterface;

public interface Asam3dExternalVCIProvider
{
	/** SIM: the PDU simulation (setting pdusim); VCI: a real interface. */
	enum CommunicationMode
	{
		VCI, SIM
	}

	MCDInterface getMCDInterface(Asam3dServer asam3dServer, int reason, CommunicationMode commMode) throws MCDException, UnsupportedOperationException;

	MCDInterface getMCDInterface(Asam3dLink asam3dLink, Asam3dLogicalLinkSelector linkSelector, CommunicationMode commMode) throws MCDException;
}
