/*
 * Stores the two tactic flags and persists them after the base nucleus data. Setters return the
 * previous value so the tactic can fire change events. Both flags start false until set or read.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.dataCollection.LogManuallyTacticNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class MonstarTacticNucleus extends LogManuallyTacticNucleus 
{
	private boolean logSysParams;
	private boolean logManually;

	public boolean getLogSysParams()
	{
		return logSysParams;
	}

	public boolean setLogSysParams(boolean logSysParams)
	{
		boolean old = this.logSysParams;
		this.logSysParams = logSysParams;
		return(old);
	}
	
	public boolean getLogManually()
	{
		return logManually;
	}

	public boolean setLogManually(boolean logManually)
	{
		boolean old = this.logManually;
		this.logManually = logManually;
		return(old);
	}
	
	  @Override
	public void readObject(ModelInput in, GrAtom atom) throws IOException
	  {
	    super.readObject(in, atom);
	    // The read order must match writeObject (logSysParams, then logManually), or stored flags
	    // end up swapped.
	    logSysParams = in.readBoolean();
	    logManually = in.readBoolean();
	  }

	  @Override
	public void writeObject(ModelOutput out, GrAtom atom) throws IOException
	  {
	    super.writeObject(out, atom);
	    // Appending the flags after the base data changes the stored layout, so reading and
	    // writing must change together.
	    out.writeBoolean(logSysParams);
	    out.writeBoolean(logManually);
	  }
}
