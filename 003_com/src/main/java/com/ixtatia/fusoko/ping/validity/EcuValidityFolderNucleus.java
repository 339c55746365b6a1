/*
 * Nucleus for EcuValidityFolder whose read and write overrides only pass through to
 * SimpleInternalFolderNucleus, so its saved form is exactly the inherited one.
 */
package com.ixtatia.fusoko.ping.validity;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolderNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class EcuValidityFolderNucleus extends SimpleInternalFolderNucleus
{
	/*
	 * Needs no data of its own.
	 */
	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		super.readObject(in, owner);
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		super.writeObject(out, owner);
	}
}
