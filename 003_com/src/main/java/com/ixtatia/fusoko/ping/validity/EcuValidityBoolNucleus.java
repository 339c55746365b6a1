/*
 * Holds the state behind an EcuValidityBool, namely the sourceBoolean object, and saves and loads
 * it after the inherited nucleus data.
 */
package com.ixtatia.fusoko.ping.validity;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class EcuValidityBoolNucleus extends Nucleus 
{
	//--------------------------------------
	// PROPERTY sourceBoolean
	//--------------------------------------
	private Object sourceBoolean;
	public Object getSourceBoolean()
	{
		return sourceBoolean;
	}
	/**
	 * Returns the previous object so the atom can fire its property change with both the old and
	 * new values.
	 */
	public Object setSourceBoolean(Object sourceBoolean)
	{
		final Object old = this.sourceBoolean;
		this.sourceBoolean = sourceBoolean;
		return old;
	}

	//--------------------------------------
	// IO
	//--------------------------------------
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		super.writeObject(out, owner);

		writeReference(out, owner, sourceBoolean);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		// Must stay in step with writeObject: inherited data first, then sourceBoolean. Otherwise
		// the field would be read from the wrong position.
		super.readObject(in, owner);

		sourceBoolean  = in.readObject(Object.class);
	}
}
