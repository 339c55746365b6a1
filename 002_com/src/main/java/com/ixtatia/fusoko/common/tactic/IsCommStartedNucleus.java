/*
 * Stores the link reference for an IsCommStarted tactic and persists it after the base class data.
 * The setter returns the previous value so the tactic can fire a property change with the old and
 * new values.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class IsCommStartedNucleus extends ContainerTacticSupportNucleus
{
	private Object asam3dLink;

	public Object getAsam3dLink()
	{
		return this.asam3dLink;
	}

    public Object setAsam3dLink(Object asam3dLink)
    {
        Object oldVal = this.asam3dLink;
	    this.asam3dLink = asam3dLink;
        return oldVal;
    }

	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		// The write and read orders must stay matched: base data first, then the link.
		super.writeObject(out, owner);
		writeReference(out, owner, this.asam3dLink);
	}

	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		super.readObject(in, owner);
		this.asam3dLink = in.readObject(Object.class);
	}
}
