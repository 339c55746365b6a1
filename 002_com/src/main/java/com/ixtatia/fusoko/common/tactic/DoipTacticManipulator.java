/*
 * Validates a DoipTactic after the base checks and adds errors DOIP_1 to DOIP_3 for invalid
 * combinations of action and connection. The three checks run independently, so one tactic can
 * collect several errors.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

public class DoipTacticManipulator extends AbstractDoipTacticManipulator
{
	public void check()
	{
		super.check();

		DoipTactic doipTactic = (DoipTactic) atom;
		int action = doipTactic.getAction();

		ICAsam3dLink asamLink = doipTactic.getAsamLinkVal();
		// A link implemented by CORE supports only switching Ethernet on or off. For example,
		// action 2 (DETECT_INTERFACES) with such a link adds DOIP_1.
		if (asamLink != null && asamLink.getImplementor() == ICAsam3d.Implementor.CORE)
		{
			if (action != DoipTacticBeanInfo.AbstractActionPD.ActionType.ETHERNET_OFF.getIndex() && action != DoipTacticBeanInfo.AbstractActionPD.ActionType.ETHERNET_ON.getIndex())
				addError(DefaultCheckError.createError("DOIP_1", doipTactic, "ACTION not supported for this server", 0, 0));
		}

		ICAsam3dServer asamServer = doipTactic.getAsamServerVal();

		// TRIGGER_FRESH_DETECT is the only action allowed with neither a link nor a server.
		if (asamLink == null && asamServer == null && action != DoipTacticBeanInfo.AbstractActionPD.ActionType.TRIGGER_FRESH_DETECT.getIndex())
			addError(DefaultCheckError.createError("DOIP_2", doipTactic, "You must specify an Asam3dLink or an Asam3dServer", 0, 0));

		// Without a link, only the Ethernet on, Ethernet off and fresh detect actions pass. For
		// example, action 3 (DOIP_STARTCOMM) with only a server gives DOIP_3, and with no server
		// as well it also gives DOIP_2.
		if (asamLink == null && action != DoipTacticBeanInfo.AbstractActionPD.ActionType.ETHERNET_OFF.getIndex() && action != DoipTacticBeanInfo.AbstractActionPD.ActionType.ETHERNET_ON.getIndex() && action != DoipTacticBeanInfo.AbstractActionPD.ActionType.TRIGGER_FRESH_DETECT.getIndex())
			addError(DefaultCheckError.createError("DOIP_3", doipTactic, "You must provide an Asam3dLink for this action", 0, 0));
	}
}
