/*
 * Defines the authoring atom that holds a reference to a ping tactic, keeping the value in its
 * PingGUINucleus and announcing changes as pingTactic property events. getProgressProvider
 * resolves that reference as a PingProgressProvider for the presenter.
 */
package com.ixtatia.fusoko.ping.gui;

import com.ixtatia.fusoko.ping.PingProgressProvider;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.authoring.PresenterTacticChild;

public class PingGUI extends ContainerAtom implements PresenterTacticChild {

	public static final String PROPERTY_PINGTACTIC = "pingTactic";

	/**
	 * getPingTactic and setPingTactic cast the nucleus to PingGUINucleus, which relies on this
	 * factory.
	 */
	protected Nucleus createNucleus() {
		return new PingGUINucleus();
	}

	public String getXmlTag() {
		return "DAI-PingGUI";
	}

	/**
	 * Returns the Ping Tactic
	 */
	public Object getPingTactic() {
		return ((PingGUINucleus) getNucleus()).getPingTactic();
	}

	/**
	 * Sets the Ping Tactic
	 */
	@SuppressWarnings("hiding")
	public void setPingTactic(Object pingTactic) {
		// The nucleus returns the previous value, which becomes the old value of the property
		// change event.
		final Object old = ((PingGUINucleus) getNucleus()).setPingTactic(pingTactic);
		firePropertyChange(PROPERTY_PINGTACTIC, old, pingTactic);
	}

	public PingProgressProvider getProgressProvider() {
		return getRefObject(getPingTactic(), PingProgressProvider.class);
	}


}
