/*
 * Holds the persistent state of a DoIP tactic: the action index, untyped references to the ASAM
 * link, the server and the simulation flag, and the fresh detect reason text. Each setter returns
 * the previous value so the caller can report the change. writeObject and readObject handle the
 * fields in one fixed order after the base class data.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DoipTacticNucleus extends ContainerTacticSupportNucleus
{
	/**
	 * Index of an ActionType constant from DoipTacticBeanInfo, not its ordinal.
	 */
	private int action;
	private Object asamLink;
	private Object asamServer;
	private Object isSimulation;
	private String freshDetectReason;

	public int getAction()
	{
		return action;
	}

	public int setAction(int val)
	{
		int oldVal = action;
		action = val;
		return oldVal;
	}

	public Object getAsamLink()
	{
		return asamLink;
	}

	public Object setAsamLink(Object val)
	{
		Object oldVal = asamLink;
		asamLink = val;
		return oldVal;
	}

	public Object getAsamServer()
	{
		return asamServer;
	}

	public Object setAsamServer(Object val)
	{
		Object oldVal = asamServer;
		asamServer = val;
		return oldVal;
	}

	public Object getIsSimulation()
	{
		return isSimulation;
	}

	public Object setIsSimulation(Object val)
	{
		Object oldVal = isSimulation;
		isSimulation = val;
		return oldVal;
	}

	public String getFreshDetectReason()
	{
		return this.freshDetectReason;
	}

	public String setFreshDetectReason(String freshDetectReason)
	{
		String oldVal = this.freshDetectReason;
		this.freshDetectReason = freshDetectReason;
		return oldVal;
	}


	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		// The field order here must match readObject exactly: action, link, server, simulation
		// flag, reason. Adding or reordering a field needs the same change on both sides, or the
		// reader assigns each value to the wrong field.
		super.writeObject(out, owner);
		out.writeInteger(this.action);
		writeReference(out, owner, this.asamLink);
		writeReference(out, owner, this.asamServer);
		writeReference(out, owner, this.isSimulation);
		out.writeString(this.freshDetectReason);
	}

	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		super.readObject(in, owner);
		this.action = in.readInteger();
		// The references are read back as plain Object with no type check on this side.
		this.asamLink = in.readObject(Object.class);
		this.asamServer = in.readObject(Object.class);
		this.isSimulation = in.readObject(Object.class);
		this.freshDetectReason = in.readString();
	}

}
