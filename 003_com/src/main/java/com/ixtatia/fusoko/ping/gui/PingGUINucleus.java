/*
 * Stores the ping tactic object for a PingGUI atom and persists it along with the rest of the
 * container state.
 */
package com.ixtatia.fusoko.ping.gui;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class PingGUINucleus extends ContainerNucleus {

	private Object pingTactic;

	public Object getPingTactic() {
		return pingTactic;
	}

	/**
	 * Returns the replaced value so the caller can fire a property change with it.
	 */
	public Object setPingTactic(Object pingTactic) {
		final Object old = this.pingTactic;
		this.pingTactic = pingTactic;
		return old;
	}


	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		// Written after the inherited state, so readObject must read the inherited state first and
		// then this object.
		writeReference(out, owner, pingTactic); // if we reference the target
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		pingTactic = in.readObject(Object.class); // works even for references
	}

}
