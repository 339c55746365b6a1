/*
 * Holds the tactic's dtcFolder reference and saves it after the superclass state. readObject
 * restores it in that same position, so both methods must keep the same order.
 */
package com.ixtatia.fusoko.support.cleardtc;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DAIClearSingleDtcNucleus extends ContainerTacticSupportNucleus {
	private Object dtcFolder;

	public Object getDtcFolder() {
		return dtcFolder;
	}

	/**
	 * Returns the replaced value so the tactic can fire a property change.
	 */
	public Object setDtcFolder(Object newDtcFolder) {
		Object old = dtcFolder;
		dtcFolder = newDtcFolder;
		return old;
	}
	
	
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		// Written as a reference through the owner rather than as the folder object itself.
		writeReference(out, owner, dtcFolder);
	}
	
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		dtcFolder = in.readObject(Object.class);
	}
}
