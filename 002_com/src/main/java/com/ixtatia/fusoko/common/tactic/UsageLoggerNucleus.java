/*
 * Holds UsageLogger's state, the selected item index and the ecuName value. It serialises both
 * after the inherited nucleus state.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class UsageLoggerNucleus extends ContainerTacticSupportNucleus
{
	private int item;
	private Object ecuName;

	public UsageLoggerNucleus()
	{
	}
	
	public int getItem()
	{
		return item;
	}

	/**
	 * Returns the previous value so UsageLogger can fire a change event carrying the old and new
	 * values.
	 */
	public int setItem(int item)
	{
		int old = this.item;
		this.item = item;
		return old;
	}

	public Object getEcuName()
	{
		return ecuName;
	}
	
	public Object setEcuName(Object value)
	{
		Object old = ecuName;
		ecuName = value;
		return old;
	}
	
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		// readObject must consume fields in this exact order: inherited data, then item as an
		// integer, then the ecuName reference.
		super.writeObject(out, owner);
		out.writeInteger(item);
		writeReference(out, owner, ecuName);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		super.readObject(in, owner);
		item = in.readInteger();
		ecuName = in.readObject(Object.class);
	}
}
