/*
 * Holds the persisted data of a PingEcuVariant atom, adding no fields of its own.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * The data model class for the value atom 'PingEcuVariant'.
 */
public class PingEcuVariantNucleus
    extends Nucleus
{

	/**
	 * @see com.teradyne.ds.gradex.atom.Nucleus#readObject
	 */
	@Override
	public void
		readObject( ModelInput in, GrAtom owner) throws IOException
	{
		// Both overrides only delegate, so reading and writing use the plain Nucleus format for
		// the owner.
		super.readObject( in, owner);
	}

	/**
	 * @see com.teradyne.ds.gradex.atom.Nucleus#writeObject
	 */
	@Override
	public void
	writeObject( ModelOutput out, GrAtom owner) throws IOException
	{
		super.writeObject( out, owner);
	}

}
