/*
 * Persists RepairState with only the inherited nucleus data; both overrides delegate to the
 * superclass.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class RepairStateNucleus extends Nucleus {
	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
	}
}
