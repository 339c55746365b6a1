package com.ixtatia.fusoko.xdmopf.secoc;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.statusbar.StatusBarNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * The model of the SecOc status bar.
 */
public class SecOcStatusBarNucleus extends StatusBarNucleus
{
	/**
	 * Reads the object
	 */
	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		// read the object of the super class
		super.readObject(in, owner);
	}

	/**
	 * Writes the object into the model file.
	 */
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		// Only base data is stored; a new field needs matching reads and writes, in the same
		// order, in both methods.
		super.writeObject(out, owner);
	}
}
