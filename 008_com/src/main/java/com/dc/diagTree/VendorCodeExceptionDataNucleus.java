/*
 * Nucleus with no fields of its own. Reading, writing and construction only delegate to
 * TreeNodeNucleus, so its stored form is exactly the parent's.
 */
package com.dc.diagTree;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.diagTree.TreeNodeNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class VendorCodeExceptionDataNucleus extends TreeNodeNucleus {

	public VendorCodeExceptionDataNucleus() {
		super();
	}

	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
	}

	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
	}
}
