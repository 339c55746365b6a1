/*
 * Stores the four property values of CheckDWDCode and writes and reads them for model persistence.
 * Each setter returns the prior value so the tactic can fire change events. writeObject and
 * readObject handle the fields in the same order after the superclass data, and that order is the
 * saved format.
 */
package com.ixtatia.fusoko.datacard.aspu;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class CheckDWDCodeNucleus extends ContainerTacticSupportNucleus {
	
	/**
	 * Fields are plain Object and are stored without checks. The tactic interprets them when it
	 * runs.
	 */
	private Object dwdCode;

	private Object codeAvailable;

	private Object dwdResultAvailable;

	private Object dwdName;

	public Object getDwdCode()
	{
		return dwdCode;
	}

	public Object setDwdCode(Object dwdCode)
	{
		Object old = this.dwdCode;
		this.dwdCode = dwdCode;
		return old;
	}

	public Object getCodeAvailable()
	{
		return codeAvailable;
	}

	public Object setCodeAvailable(Object codeAvailable)
	{
		Object old = this.codeAvailable;
		this.codeAvailable = codeAvailable;
		return old;
	}
	

	public Object getDwdResultAvailable()
	{
		return dwdResultAvailable;
	}

	public Object setDwdResultAvailable(Object dwdResultAvailable)
	{
		Object old = this.dwdResultAvailable;
		this.dwdResultAvailable = dwdResultAvailable;
		return old;
	}


	public Object getDwdName()
	{
		return dwdName;
	}

	public Object setDwdName(Object dwdName)
	{
		Object old = this.dwdName;
		this.dwdName = dwdName;
		return old;
	}
	

	

	/**
	 * Reordering these writes without matching readObject would load each value into the wrong
	 * field.
	 */
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
    {
        super.writeObject(out, owner);
        
        writeReference(out, owner,dwdCode);
        writeReference(out, owner,codeAvailable);
        writeReference(out, owner,dwdResultAvailable);
        writeReference(out, owner,dwdName);
        
    }
    
    /**
     * Reads the four values in exactly the order writeObject wrote them, assigning them directly
     * rather than through the setters.
     */
    public void readObject(ModelInput in, GrAtom owner) throws IOException
    {
        super.readObject(in, owner);
        
        dwdCode = in.readObject(Object.class);
        codeAvailable = in.readObject(Object.class);
        dwdResultAvailable = in.readObject(Object.class);
        dwdName = in.readObject(Object.class);
        
    }
}
