package com.ixtatia.fusoko.xdmopf.parts;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * @see SetRepairState
 * @see SetRepairStateTransformer
 *
 */
public class SetRepairStateNucleus extends ContainerTacticSupportNucleus
{
	private Object repairState;

	/**
	 * Get the value of repairState
	 *
	 * @return the value of repairState
	 */
	public Object getRepairState()
	{
		return repairState;
	}

	/**
	 * Set the value of repairState
	 *
	 * @param repairState
	 * <br>
	 *            new value of repairState
	 *
	 * @return the old value of repairState
	 */
	public Object setRepairState(Object repairState)
	{
		// Returns the previous value so the caller can fire a change event with old and new
		// values.
		Object old = this.repairState;

		this.repairState = repairState;

		return old;
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		// The base state is written first; readObject must consume the fields in the same order.
		super.writeObject(out, owner);
		// The value is written as a reference to another model object rather than inline.
		writeReference(out, owner, repairState);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		super.readObject(in, owner);
		repairState = in.readObject(Object.class);
	}

}
