package com.ixtatia.fusoko.xdmopf.secoc;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * The model of the SecOcView bean, holding its 'ping' and 'checkOnStartup' references.
 */
public class SecOcViewNucleus extends ContainerTacticSupportNucleus {

	/**
	 * Plain references; only the bean info's reference classes give them a type.
	 */
	private Object ping;

	private Object checkOnStartup;

	/**
	 * Returns the 'ping' property.
	 */
	public Object getPing() {
		return ping;
	}

	/**
	 * Sets the 'ping' property.
	 */
	public Object setPing(Object ping) {
		Object old = this.ping;
		this.ping = ping;
		// Setters return the previous value so SecOcView can fire property changes without a
		// separate read.
		return old;
	}

	/**
	 * Returns the 'checkOnStartup' property.
	 */
	public Object getCheckOnStartup() {
		return checkOnStartup;
	}

	/**
	 * Sets the 'checkOnStartup' property.
	 */
	public Object setCheckOnStartup(Object checkOnStartup) {
		Object old = this.checkOnStartup;
		this.checkOnStartup = checkOnStartup;
		return old;
	}

	/**
	 * Writes the object into the model file.
	 */
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {

		super.writeObject(out, owner);
		// File order is base data, ping, then checkOnStartup; readObject must read in exactly this
		// order, or existing model files load into the wrong fields.
		writeReference(out, owner, ping);
		writeReference(out, owner, checkOnStartup);
	}

	/**
	 * Reads the object from the model file.
	 */
	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {

		super.readObject(in, owner);
		// Read as Object to match the untyped fields written by writeReference.
		ping = in.readObject(Object.class);
		checkOnStartup = in.readObject(Object.class);
	}
}
