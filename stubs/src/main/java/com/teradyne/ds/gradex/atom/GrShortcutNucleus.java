// Stand-in for the host runtime (atom tree): the nucleus of a shortcut (its target reference).
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class GrShortcutNucleus extends Nucleus
{
	private Object target;

	public Object getTarget()
	{
		return target;
	}

	public Object setTarget(Object target)
	{
		Object old = this.target;
		this.target = target;
		return old;
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		super.writeObject(out, owner);
		writeReference(out, owner, target);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		super.readObject(in, owner);
		target = in.readObject(Object.class);
	}
}
