/*
 * Internal folder atom that keeps its state in EcuValidityFolderNucleus and writes itself under
 * the XML tag EcuValidityFolder.
 */
package com.ixtatia.fusoko.ping.validity;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.component.ComponentChild;

public class EcuValidityFolder  extends SimpleInternalFolder implements ComponentChild
{
	@Override
	protected Nucleus createNucleus() 
	{
		return new EcuValidityFolderNucleus();
	}

	@Override
	public String getXmlTag()
	{
		return "EcuValidityFolder";
	}
}
