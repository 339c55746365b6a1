// Stand-in for the host runtime (Softing (core) asam3d layer): the link to one ECU. Its logical link is named by the property
// logicalLinkName (default: the atom's name), the key of the simulation table; starting
// communication creates it on the VCI interface (given in the observer attributes, else asked from
// the external VCI provider, else the system's connected or available interface) and brings it to
// communication; stopping ends communication and removes it. Start and stop services are the
// link's child atoms, made when the program gives none.
package com.teradyne.ds.gradex.core.asam3d;

import java.util.List;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.sim.SimAccessKey;
import asam.d.sim.SimDb;
import asam.d.sim.SimLogicalLink;
import asam.d.sim.SimProject;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dStartCommunicationService;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dStopCommunicationService;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.launcher.Program;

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

	@Override
	public MCDLogicalLink getMCDLogicalLink()
	{
		return logicalLink;
	}

	@Override
	public MCDDbLocation getMCDDbLocation()
	{
		final String name = getLogicalLinkName();
		return Asam3dCache.get("dbLocation:" + name, k -> new SimDb.Location(name, SimAccessKey.forLink(name), false));
	}

	/** @return the variant selected for the link (setting asam.link.NAME.variant), or null */
	public String getSelectedRuntimeVariant()
	{
		return Program.getSetting("asam.link." + getLogicalLinkName() + ".variant");
	}

	/** @return the ECU's base variant from the database: its variant is the one the link's settings select, at the link's location */
	public MCDDbEcuBaseVariant getMCDDbEcuBaseVariant(final String ecuName) throws MCDException
	{
		return new MCDDbEcuBaseVariant()
		{
			@Override
			public int getObjectType()
			{
				return 1289;
			}

			@Override
			public String getShortName()
			{
				return ecuName;
			}

			@Override
			public String getLongName()
			{
				return ecuName;
			}

			@Override
			public MCDDbEcuVariants getDbEcuVariants()
			{
				return SimDb.variants(getSelectedRuntimeVariant(), (SimDb.Location) getMCDDbLocation());
			}
		};
	}

	@Override
	public ICAsam3dStartCommunicationService getStartCommunicationsService()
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
	public ICAsam3dStopCommunicationService getStopCommunicationsService()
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

	/** Creates the logical link on the VCI interface and starts communication on it. */
	synchronized void startCommunication(ObserverAttributes oa) throws MCDException
	{
		if (isCommunicationStarted(oa))
		{
			return;
		}
		Asam3dServer server = getAsam3dServer();
		if (server == null)
		{
			throw new Asam3dMCDException("Link has no server: " + getUrlString(), Asam3dMCDError.UNDEFINED_PROJECT_NAME);
		}
		SimProject project = (SimProject) server.getMCDProject();
		MCDInterface vci = oa instanceof DefaultAsam3dObserverAttributes ? ((DefaultAsam3dObserverAttributes) oa).getVciInterface() : null;
		if (vci == null)
		{
			Asam3dExternalVCIProvider provider = Asam3dServer.getExternalVCIProvider();
			vci = provider != null ? provider.getMCDInterface(this, getAncestor(Asam3dLogicalLinkSelector.class), Asam3dServer.getCommunicationMode())
					: project.defaultInterface();
		}
		if (vci == null)
		{
			throw new Asam3dMCDException("No VCI for link " + getLogicalLinkName(), Asam3dMCDError.VCI_NOT_CONNECTED);
		}
		if (logicalLink == null)
		{
			logicalLink = (SimLogicalLink) project.createLogicalLinkByNameAndInterface(getLogicalLinkName(), vci);
		}
		logicalLink.startCommunication();
	}

	/** Ends communication and removes the logical link. */
	synchronized void stopCommunication() throws MCDException
	{
		SimLogicalLink l = logicalLink;
		if (l != null)
		{
			logicalLink = null;
			l.stopCommunication();
			l.getProject().removeLogicalLink(l);
		}
	}

	void closeLogicalLink()
	{
		try
		{
			stopCommunication();
		}
		catch (MCDException e)
		{
			// the link is gone either way
		}
	}
}
