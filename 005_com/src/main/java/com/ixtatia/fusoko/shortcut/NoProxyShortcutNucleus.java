/*
 * Nucleus for NoProxyShortcut with no extra fields; reading and writing only delegate, so its
 * stored form equals the superclass's.
 */
package com.ixtatia.fusoko.shortcut;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcutNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

public class NoProxyShortcutNucleus extends GrShortcutNucleus {

	public NoProxyShortcutNucleus() {
	}

	public void readObject(ModelInput in, GrAtom owner) throws java.io.IOException {
		super.readObject(in, owner);
	}

	public void writeObject(ModelOutput out, GrAtom owner) throws java.io.IOException {
		super.writeObject(out, owner);
	}

}
