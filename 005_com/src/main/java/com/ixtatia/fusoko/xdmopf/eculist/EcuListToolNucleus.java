/*
 * Holds the persistent state of an EcuListTool, adding the short-test tool reference to the
 * inherited state and saving and loading it with the model.
 */
package com.ixtatia.fusoko.xdmopf.eculist;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * This is the Nucleus state of a {@link EcuListTool}.
 */
public class EcuListToolNucleus extends ContainerTacticSupportNucleus {


	private Object shortTestTool;

	public Object getShortTestTool() {
		return shortTestTool;
	}

	/**
	 * Returns the previous value so the tool can fire a property change carrying both the old and
	 * the new value.
	 */
	public Object setShortTestTool(final Object	shortTestTool) {
		final Object old = this.shortTestTool; 
		this.shortTestTool = shortTestTool;
		return old;
	}

	@Override
	public void writeObject(final ModelOutput out, final GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		writeReference(out, owner, shortTestTool);
	}

	@Override
	public void readObject(final ModelInput in, final GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// Read after the inherited state, the same order in which writeObject writes it.
		shortTestTool = in.readObject(Object.class);
	}
}
