/*
 * Persists PartsFolder with no state of its own. Both overrides only call the superclass, unlike
 * PSKPartNucleus, which appends pskName.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolderNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class PartsFolderNucleus extends SimpleInternalFolderNucleus {
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
	}
}
