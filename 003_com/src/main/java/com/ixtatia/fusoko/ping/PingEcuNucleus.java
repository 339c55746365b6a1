/*
 * Holds the persisted data of a PingEcu container atom, adding no fields of its own.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * The data model class for the value atom 'PingEcu'.
 */
public class PingEcuNucleus
    extends ContainerNucleus
{
	/**
	 * @see com.teradyne.ds.gradex.atom.ContainerNucleus#readObject
	 */
	@Override
	public void
		readObject( ModelInput in, GrAtom owner) throws IOException
	{
		// Both overrides only delegate, so the stored format is whatever ContainerNucleus reads
		// and writes for the owner.
		super.readObject( in, owner);
	}

	/**
	 * @see com.teradyne.ds.gradex.atom.ContainerNucleus#writeObject
	 */
	@Override
	public void
	writeObject( ModelOutput out, GrAtom owner) throws IOException
	{
		super.writeObject( out, owner);
	}
}
