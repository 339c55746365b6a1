/*
 * Adds a model check for DelegatingPingEcu: it reports an error when the identifier-as-ECU-name
 * flag and an EcuIdent delegate are both set, because both would provide the ECU name, then runs
 * the inherited checks.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

public class DelegatingPingEcuManipulator extends ContainerAtomManipulator {
	
	@Override
	protected void check() {
		DelegatingPingEcu atom = (DelegatingPingEcu) this.atom;
		if(atom.getUseIdentifierAsAquaEcuName() && atom.getEcuIdentPingEcu() != null) {
			addError(DefaultCheckError.createError("SOLLIST_1", atom, "Do not mix useIdentifierAsAquaEcuName and EcuIdentPingEcu. Both will provide an ecuName.",
					4, 1));
		}
		super.check();
	}

}
