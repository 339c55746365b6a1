package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Holds the asamLink reference as an untyped object for the tactic to resolve.
 */
public class CurrentInterfaceTacticNucleus extends ContainerTacticSupportNucleus {

	private Object asamLink;

	/**
	 * @return Returns the ASAM link reference.
	 */
	public Object getAsamLink() {
		return asamLink;
	}

	/**
	 * Set the ASAM link reference.
	 * 
	 * @param instance
	 *            The ASAM link reference to set.
	 * @return the previous value
	 */
	public Object setAsamLink(final Object instance) {
		final Object old = asamLink;
		asamLink = instance;
		return old;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeObject(final ModelOutput out, final GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		// The link is written as a reference after the superclass data. readObject must read it at
		// the same position.
		writeReference(out, owner, asamLink);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void readObject(final ModelInput in, final GrAtom owner) throws IOException {
		super.readObject(in, owner);
		asamLink = in.readObject(Object.class);
	}
}
