/*
 * Stores the status display control type for StatusDisplayController and persists it as one
 * integer after the parent's state. The setter returns the previous value for change events, and
 * readObject must read the integer in the same position that writeObject writes it.
 */
package com.dc.diagTree;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.diagTree.TreeNodeNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class StatusDisplayControllerNucleus extends TreeNodeNucleus {
	private int statusDisplayControlType;

	public int getStatusDisplayControlType() {
		return statusDisplayControlType;
	}

	public int setStatusDisplayControlType(int type) {
		int old = statusDisplayControlType;
		statusDisplayControlType = type;
		return old;
	}

	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		out.writeInteger(statusDisplayControlType);
	}

	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		statusDisplayControlType = in.readInteger();
	}

}
