// Stand-in for the host runtime (asam3d interfaces): a link to one ECU: its logical link, services and communication state.
package com.teradyne.ds.gradex.ifc.asam3d;

import java.util.List;

import asam.d.MCDDbLocation;
import asam.d.MCDLogicalLink;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface ICAsam3dLink extends ICAsam3dObject
{
	ICAsam3dServer getAsam3dServer();

	/** @return the logical link while one is created, else null */
	MCDLogicalLink getMCDLogicalLink();

	MCDDbLocation getMCDDbLocation();

	/** @return the short name of the ECU the link reaches */
	String getMCDShortId();

	String getEcuIdentifier();

	String getDesignDescription(int level);

	ICAsam3dStartCommunicationService getStartCommunicationsService();

	ICAsam3dStopCommunicationService getStopCommunicationsService();

	boolean isCommunicationStarted(ObserverAttributes oa) throws CommunicationException;

	<T> List<T> getServicesByType(Class<T> type);
}
