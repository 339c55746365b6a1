/*
 * State behind a SetVehicleInfosFromVedoc: two references, ecusFolder and ecusList, stored untyped
 * as Object and saved with writeReference after the inherited nucleus data.
 */
package com.ixtatia.fusoko.ping.vedoc;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SetVehicleInfosFromVedocNucleus extends Nucleus 
{
	private Object /*<ContainerAtom>*/ ecusFolder;
	private Object /*<ArrayListBean>*/ ecusList;

	public Object /*<ContainerAtom>*/ getEcusFolder()
	{
		return ecusFolder;
	}

	/**
	 * Both setters hand back the previous value so the atom can include it in its property change
	 * event.
	 */
	public Object /*<ContainerAtom>*/ setEcusFolder(Object /*<ContainerAtom>*/ ecusFolder)
	{
		final Object old = this.ecusFolder;
		this.ecusFolder = ecusFolder;
		return old;
	}

	public Object /*<ArrayListBean>*/ getEcusList()
	{
		return ecusList;
	}

	public Object /*<ArrayListBean>*/ setEcusList(Object /*<ArrayListBean>*/ ecusList)
	{
		final Object old = this.ecusList;
		this.ecusList = ecusList;
		return old;
	}
	
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		super.writeObject(out, owner);
		writeReference(out, owner, ecusFolder);
		writeReference(out, owner, ecusList);
	}
	
	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		// Reads must follow the write order, folder before list. Swapping either side would load
		// each reference into the other field.
		super.readObject(in, owner);
		ecusFolder = in.readObject(Object.class);
		ecusList = in.readObject(Object.class);
	}
}
