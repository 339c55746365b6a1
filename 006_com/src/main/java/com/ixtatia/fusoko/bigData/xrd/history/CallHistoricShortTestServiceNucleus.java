/*
 * Holds the two authored references for the tactic and persists them with the model after the
 * inherited state. Each setter hands back the previous value so the tactic can report the change.
 */
package com.ixtatia.fusoko.bigData.xrd.history;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class CallHistoricShortTestServiceNucleus extends ContainerTacticSupportNucleus 
{
	private Object historyDataExist;

	public Object getHistoryDataExist() {
		return historyDataExist;
    }
	
	public Object setHistoryDataExist(Object historyDataExist) {
		Object old = this.historyDataExist;
		this.historyDataExist = historyDataExist;
		return old;
    }
	
	
	
	private Object historyDataCount;

	public Object getHistoryDataCount() {
		return historyDataCount;
    }
	
	public Object setHistoryDataCount(Object historyDataCount) {
		Object old = this.historyDataCount;
		this.historyDataCount = historyDataCount;
		return old;
    }
    

    public CallHistoricShortTestServiceNucleus()
    {  
        super();
	} 
	
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException 
	{
	    super.writeObject(out,owner);
		// The references are written in this order and read back in the same order in readObject.
		// Reordering either method would swap the two values on load.
		writeReference(out, owner, historyDataExist);
		writeReference(out, owner, historyDataCount);
	} 

	public void readObject(ModelInput in, GrAtom owner) throws IOException 
	{
	    super.readObject(in, owner);
		// Reads happen after super.readObject, mirroring writeObject's call to super first.
		this.historyDataExist = in.readObject(Object.class);
		this.historyDataCount = in.readObject(Object.class);
	} 
}
