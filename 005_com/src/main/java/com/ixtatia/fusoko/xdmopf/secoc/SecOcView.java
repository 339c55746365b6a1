package com.ixtatia.fusoko.xdmopf.secoc;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Named;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.BooleanVariable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The executable part of the SecOcView bean.
 */
public class SecOcView extends ContainerTacticSupport implements Named, PresenterModel, Executable {

	private static final Logger LOGGER = LogManager.getLogger(SecOcView.class);

	public static final String PROPERTY_PING = "ping";

	public static final String PROPERTY_CHECKONSTARTUP = "checkOnStartup";

	/**
	 * Creates an instance of SecOcViewNucleus.
	 */
	protected Nucleus createNucleus() {
		return new SecOcViewNucleus();
	}

	/**
	 * Provides the XML tag of the bean.
	 */
	public String getXmlTag() {
		return "SecOcView";
	}

	/**
	 * Executes the SecOcView functions.
	 */
	public void execute(TacticContext context, TacticListener listener) {

		LOGGER.info("SecOc View called - URL: " + getUrlString());

		// Initialise the Presentation context
		Presentation p = context.getPresentation();
		// execute never signals the tactic listener itself; the listener goes to
		// SimplePresenterListener along with the presentation and this view as presenter model.
		SimplePresenterListener simplePresenterListener = new SimplePresenterListener(p, this, listener);
		p.addPresenterModel(this, simplePresenterListener);
	}

	/**
	 * Get the object for the 'ping' property.
	 */
	public Object getPing() {
		// Both properties are kept as untyped references in the nucleus and resolved only on use,
		// as in activateStartupCheck.
		return ((SecOcViewNucleus) getNucleus()).getPing();
	}

	/**
	 * Set the object for the 'ping' property.
	 */
	public void setPing(Object ping) {
		Object old = ((SecOcViewNucleus) getNucleus()).setPing(ping);
		// The event fires after storing and uses the nucleus's returned value as old, so listeners
		// see the true previous value.
		firePropertyChange(PROPERTY_PING, old, ping);
	}

	/**
	 * Get the object for the 'checkOnStartup' property.
	 */
	public Object getCheckOnStartup() {
		return ((SecOcViewNucleus) getNucleus()).getCheckOnStartup();
	}

	/**
	 * Set the object for the 'checkOnStartup' property.
	 */
	public void setCheckOnStartup(Object checkOnStartup) {
		Object old = ((SecOcViewNucleus) getNucleus()).setCheckOnStartup(checkOnStartup);
		firePropertyChange(PROPERTY_CHECKONSTARTUP, old, checkOnStartup);
	}

	/**
	 * Writes the flag into the BooleanVariable that checkOnStartup references; does nothing when
	 * getRefObject returns null.
	 */
	public void activateStartupCheck(boolean activate) {

		BooleanVariable b = this.getRefObject(getCheckOnStartup(), BooleanVariable.class);
		if (b != null) {
			b.setBooleanValue(activate);
		}
	}

}
