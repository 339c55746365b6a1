package com.ixtatia.fusoko.common.doip;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * A ISODoIPGWNucleus class is used to hold the data of a ISODoIPGW atom.
 * 
 */
public class ISODoIPGWNucleus extends Nucleus {
	/**
	 * Writes the object data to the supplied <code>ModelOutput</code> stream. The data can then be restored from the
	 * <code>ModelInput</code> stream.
	 * 
	 * @param out
	 *            The <code>ModelOutput</code> stream to write the data to.
	 * @param atom
	 *            The object whose data is to be written.
	 * @throws IOException
	 *             Thrown if the writing of the object data fails.
	 */
	@Override
	public void writeObject(ModelOutput out, GrAtom atom) throws IOException {
		// Writes only the base data because this atom has no fields of its own. readObject must
		// read back exactly what is written here.
		super.writeObject(out, atom);
	}

	/**
	 * Reads the object data from the <code>ModelInput</code> stream.
	 * 
	 * @param in
	 *            The <code>ModelInput</code> stream to read the data from.
	 * @param atom
	 *            The atom into which the data is to be read.
	 * @throws IOException
	 *             Thrown if the reading of the object data fails.
	 */
	@Override
	public void readObject(ModelInput in, GrAtom atom) throws IOException {
		// Mirrors writeObject, so both must change together if fields are added.
		super.readObject(in, atom);
	}
}
