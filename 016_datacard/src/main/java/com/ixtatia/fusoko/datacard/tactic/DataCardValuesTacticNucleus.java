/*
 * Persistence nucleus for the tactic: readObject and writeObject only delegate to the superclass,
 * so nothing beyond the inherited container state is read or written.
 */
package com.ixtatia.fusoko.datacard.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DataCardValuesTacticNucleus extends ContainerTacticSupportNucleus {

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
	}
	
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out,owner);
	}
	
}
