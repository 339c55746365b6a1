/*
 * Internal folder atom that uses a SimpleInternalFolderNucleus and is written under its own XML
 * tag. It adds no behaviour beyond these two overrides.
 */
package com.ixtatia.fusoko.entry.hints;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.atom.SimpleInternalFolderNucleus;

public class AdditionalSecurityHintsFolder extends SimpleInternalFolder {

	@Override
	protected Nucleus createNucleus() {
		return new SimpleInternalFolderNucleus();
	}

	@Override
	public String getXmlTag() {
		return "DAI-AdditionalSecurityHintsFolder";
	}
}
