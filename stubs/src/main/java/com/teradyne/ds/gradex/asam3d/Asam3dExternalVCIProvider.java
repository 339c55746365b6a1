// Stand-in for the host runtime (CAESAR asam3d layer): the extension that chooses the VCI interface for a link (the host
// asks the first provider registered at Asam3dServer.PROVIDER_POINT).
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;
import asam.d.MCDInterface;

public interface Asam3dExternalVCIProvider
{
	/** SIM: the PDU simulation (setting pdusim); VCI: a real interface. */
	enum CommunicationMode
	{
		VCI, SIM
	}

	MCDInterface getMCDInterface(Asam3dLink asam3dLink, Asam3dLogicalLinkSelector linkSelector, CommunicationMode communicationMode) throws MCDException;
}
