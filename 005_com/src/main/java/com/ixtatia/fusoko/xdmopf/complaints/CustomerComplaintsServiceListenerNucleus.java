/*
 * Holds the persisted state of the service-listener tactic: a single int action, saved after the
 * superclass state and read back in that same order.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class CustomerComplaintsServiceListenerNucleus extends ContainerTacticSupportNucleus {
	
	/**
	 * Whether to add or remove a customer complaints listener
	 */
	private int action;

	public int getAction() {
		return action;
	}

	/**
	 * Returns the previous value so a caller can compare the old and new values.
	 */
	public int setAction(int action) {
		int old = this.action;
		this.action = action;
		return old;
	}
	
    @SuppressWarnings("boxing")
    @Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		// Must stay after super.writeObject, because readObject reads this int only after
		// super.readObject.
		out.writeInteger(action);
	}

    @SuppressWarnings("boxing")
    @Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		action = in.readInteger();
	}
		
	
	
}
