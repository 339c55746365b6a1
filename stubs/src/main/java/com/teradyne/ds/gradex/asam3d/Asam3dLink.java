// Stand-in for the host runtime (CAESAR asam3d layer): the link to one ECU. Its logical link is named by the property
// logicalLinkName (default: the atom's name), for DoIP by "DOIP." +
// that name; the name is the key of the simulation table. Starting communication creates the
// logical link on the VCI interface (given, else from the external VCI provider when one is
// registered, else the initialiser's default interface, else the system's connected or available
// one) and brings it to communication. Start and stop services are the link's child atoms, made
// when the program gives none.
package com.teradyne.ds.gradex.asam3d;

import java.util.List;

import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.sim.SimAccessKey;
import asam.d.sim.SimDb;
import asam.d.sim.SimLogicalLink;
import asam.d.sim.SimProject;

import com.teradyne.ds.gradex.asam3d.caesar.Asam3dDcxVciInterfaceInitialiser;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxLink;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.launcher.Descriptors;

public class Asam3dLink extends Asam3dObject implements ICAsam3dDcxLink
{
	private String logicalLinkName;
	private String mcdShortId;
	private volatile SimLogicalLink logicalLink;

	public String getLogicalLinkName()
	{
		return logicalLinkName != null ? logicalLinkName : getIdentifier();
	}

	public void setLogicalLinkName(String logicalLinkName)
	{
		this.logicalLinkName = logicalLinkName;
	}

	public String getDoipLogicalLinkName()
	{
		return "DOIP." + getLogicalLinkName();
	}

	@Override
	public String getMCDShortId()
	{
		return mcdShortId != null ? mcdShortId : getLogicalLinkName();
	}

	public void setMCDShortId(String mcdShortId)
	{
		this.mcdShortId = mcdShortId;
	}

	@Override
	public String getEcuIdentifier()
	{
		return getMCDShortId();
	}

	@Override
	public Asam3dServer getAsam3dServer()
	{
		return getAncestor(Asam3dServer.class);
	}

	public Asam3dEcuFolder getAsam3dEcuFolder()
	{
		return getAncestor(Asam3dEcuFolder.class);
	}

	@Override
	public caesar.asam.d.MCDLogicalLink getMCDLogicalLink()
	{
		return logicalLink;
	}

	/** @param create whether to create the logical link (not yet open) when there is none */
	public caesar.asam.d.MCDLogicalLink getMCDLogicalLink(boolean create) throws MCDException
	{
		if (logicalLink == null && create)
		{
			createLogicalLink(getLogicalLinkName(), null);
		}
		return logicalLink;
	}

	@Override
	public MCDDbLocation getMCDDbLocation()
	{
		String name = getLogicalLinkName();
		return new SimDb.Location(name, SimAccessKey.forLink(name), true);
	}

	@Override
	public Asam3dStartCommunicationService getStartCommunicationsService()
	{
		Asam3dStartCommunicationService s = findChild(Asam3dStartCommunicationService.class);
		if (s == null)
		{
			s = new Asam3dStartCommunicationService();
			s.setIdentifier("StartCommunication");
			s.setName("StartCommunication");
			addContent(s);
		}
		return s;
	}

	@Override
	public Asam3dStopCommunicationService getStopCommunicationsService()
	{
		Asam3dStopCommunicationService s = findChild(Asam3dStopCommunicationService.class);
		if (s == null)
		{
			s = new Asam3dStopCommunicationService();
			s.setIdentifier("StopCommunication");
			s.setName("StopCommunication");
			addContent(s);
		}
		return s;
	}

	@Override
	public boolean isCommunicationStarted(ObserverAttributes oa)
	{
		SimLogicalLink l = logicalLink;
		return l != null && l.getState() == SimLogicalLink.COMMUNICATION;
	}

	@Override
	public <T> List<T> getServicesByType(Class<T> type)
	{
		return getContents(type);
	}

	private synchronized void createLogicalLink(String name, MCDInterface given) throws MCDException
	{
		Asam3dServer server = getAsam3dServer();
		if (server == null)
		{
			throw new Asam3dMCDException("Link has no server: " + getUrlString(), com.teradyne.ds.gradex.core.asam3d.Asam3dMCDError.UNDEFINED_PROJECT_NAME);
		}
		SimProject project = (SimProject) server.getMCDProject();
		MCDInterface vci = given;
		if (vci == null)
		{
			List<Asam3dExternalVCIProvider> providers = Descriptors.instances(Descriptors.extensions(Asam3dServer.PROVIDER_POINT), Asam3dExternalVCIProvider.class);
			if (!providers.isEmpty())
			{
				vci = providers.get(0).getMCDInterface(this, getAncestor(Asam3dLogicalLinkSelector.class), Asam3dServer.getCommunicationMode());
			}
		}
		if (vci == null)
		{
			vci = new Asam3dDcxVciInterfaceInitialiser().getDefaultVciInterface();
		}
		if (vci == null)
		{
			vci = project.defaultInterface();
		}
		if (vci == null)
		{
			throw new Asam3dMCDException("No VCI for link " + name, com.teradyne.ds.gradex.core.asam3d.Asam3dMCDError.VCI_NOT_CONNECTED);
		}
		logicalLink = (SimLogicalLink) project.createLogicalLinkByNameAndInterface(name, vci);
	}

	/**
	 * Starts communication on the logical link whose name matches the pattern (null: the link's own
	 * logical link name), on the given interface (null: chosen as described above).
	 */
	synchronized void startCommunication(String pattern, MCDInterface mcdInterface) throws MCDException
	{
		String name = getLogicalLinkName();
		if (pattern != null && !name.matches(pattern))
		{
			name = getDoipLogicalLinkName();
			if (!name.matches(pattern))
			{
				throw new Asam3dMCDException("No logical link of " + getUrlString() + " matches " + pattern, new Asam3dMCDError(0xEA20, 0, "No matching logical link"));
			}
		}
		if (logicalLink != null && !logicalLink.getName().equals(name))
		{
			closeLogicalLink();
		}
		if (logicalLink == null)
		{
			createLogicalLink(name, mcdInterface);
		}
		logicalLink.startCommunication();
	}

	synchronized void stopCommunication()
	{
		SimLogicalLink l = logicalLink;
		if (l != null)
		{
			l.stopCommunication();
		}
	}

	/** Closes and removes the logical link. */
	public synchronized void close(caesar.asam.d.MCDProject project) throws MCDException
	{
		SimLogicalLink l = logicalLink;
		if (l != null)
		{
			logicalLink = null;
			project.removeLogicalLink(l);
		}
	}

	synchronized void closeLogicalLink()
	{
		SimLogicalLink l = logicalLink;
		if (l != null)
		{
			logicalLink = null;
			try
			{
				l.getProject().removeLogicalLink(l);
			}
			catch (MCDException e)
			{
				// gone either way
			}
		}
	}
}
