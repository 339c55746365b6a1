/*
 * Holds the pskName state of a PSKPart and persists it after the inherited container data.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class PSKPartNucleus extends ContainerNucleus {
	private String pskName;

	public String getPskName() {
		return pskName;
	}

	/**
	 * Returns the previous name so PSKPart.setPskName can fire a change event with old and new
	 * values.
	 */
	public String setPskName(String pskName) {
		String old = this.pskName;
		this.pskName = pskName;
		return old;
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		// Write order must match readObject: superclass data first, then pskName.
		out.writeString(pskName);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// Read in the same order as writeObject; changing one side without the other breaks stored
		// models.
		pskName = in.readString();
	}

}
