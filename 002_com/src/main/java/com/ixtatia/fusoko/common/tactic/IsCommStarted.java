/*
 * A tactic that asks FuSoKoComm whether communication has started on a referenced ASAM 3D link,
 * and completes with the pass result if so and the fail result if not. The link reference is
 * stored in an IsCommStartedNucleus. It is resolved to ICAsam3dLink through getRefObject each time
 * the tactic is executed or asked for its description. The setter fires a property change under
 * PROPERTY_ASAM3DLINK with the old and new values.
 */
package com.ixtatia.fusoko.common.tactic;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IsCommStarted extends ContainerTacticSupport
{
	private static final Logger LOGGER = LogManager.getLogger(IsCommStarted.class);

	/**
	 * Property name shared by the descriptor in IsCommStartedBeanInfo and by firePropertyChange,
	 * so both must keep the same string.
	 */
	public static final String PROPERTY_ASAM3DLINK = "asam3dLink";

	@Override
	protected Nucleus createNucleus()
	{
		return new IsCommStartedNucleus();
	}

	@Override
	public String getXmlTag()
	{
		return "DAI-IsCommStarted";
	}

	public TacticResult[] getResults()
	{
		// The two outcomes this tactic reports through tacticComplete; errors go through
		// tacticException instead.
		return new TacticResult[] { failResult, passResult };
	}

	public void execute(TacticContext context, TacticListener listener)
	{
		ICAsam3dLink asam3dLink = this.getRefObject(getAsam3dLink(), ICAsam3dLink.class);
		// A missing or unresolvable link is reported as an ApplicationDataException carrying this
		// tactic's URL, not as the fail result.
		if(asam3dLink != null)
		{
			LOGGER.info("Checking Comm State for link: " + asam3dLink.asContainerAtom().getUrlString());
			try
			{
				boolean commStarted = FuSoKoComm.isCommStarted(asam3dLink, context, this);

				if (commStarted)
				{
					listener.tacticComplete(passResult);
				}
				else
				{
					listener.tacticComplete(failResult);
				}

			}
			catch (CommunicationException e)
			{
				// A communication error is attributed to the link, not to this tactic, in the
				// exception event.
				listener.tacticException(new ExceptionEvent(asam3dLink, e));
			}
		}
		else
		{
			listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, "Missing asam3dLink! URL: " + getUrlString())));
		}
	}

	protected MessageModel getDefaultDescription()
	{
		ICAsam3dLink asam3dLink = this.getRefObject(getAsam3dLink(), ICAsam3dLink.class);
		if(asam3dLink != null)
		{
			return new SimpleMessage("Is Comm Started: " + asam3dLink.getDesignDescription(2));
		}
		else
		{
			return new SimpleMessage("Is Comm Started: null");
		}
	}

	public Object getAsam3dLink()
	{
		return ((IsCommStartedNucleus) this.getNucleus()).getAsam3dLink();
	}

	public void setAsam3dLink(Object asam3dLink)
	{
		Object old = ((IsCommStartedNucleus) this.getNucleus()).setAsam3dLink(asam3dLink);
		// The nucleus setter returns the old value, so listeners receive both the old and the new
		// reference.
		this.firePropertyChange(PROPERTY_ASAM3DLINK, old, asam3dLink);
	}
}
