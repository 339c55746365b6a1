/*
 * Holds the nine property values of the CallASPUCheck tactic and persists them in the model
 * stream. Each setter stores the new value and returns the previous one, so the owning bean can
 * fire a change event with both values. writeObject emits the superclass state and then each field
 * as a reference. readObject reads them back in the same order, so both lists must change
 * together.
 */
package com.ixtatia.fusoko.datacard.aspu;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class CallASPUCheckNucleus extends ContainerTacticSupportNucleus {
	
	/**
	 * All fields are typed Object and stored without checks. The bean info declares StringVariable
	 * for eight of them and a boolean descriptor for aspuCheckSuccessful.
	 */
	private Object failReason;

	private Object aspuCodes;

	private Object aspuDTA;

	private Object aspuEngineID;

	private Object aspuTransmissionID;

	private Object aspuBM;

	private Object aspuPlant;

	private Object aspuEngID;

	private Object aspuCheckSuccessful;

	public Object getFailReason()
	{
		return failReason;
	}

	/**
	 * Returns the prior value, which is null before the first set, so the caller can pass old and
	 * new values to a property change event.
	 */
	public Object setFailReason(Object failReason)
	{
		Object old = this.failReason;
		this.failReason = failReason;
		return old;
	}

	public Object getAspuCodes()
	{
		return aspuCodes;
	}

	public Object setAspuCodes(Object aspuCodes)
	{
		Object old = this.aspuCodes;
		this.aspuCodes = aspuCodes;
		return old;
	}
	

	public Object getAspuDTA()
	{
		return aspuDTA;
	}

	public Object setAspuDTA(Object aspuDTA)
	{
		Object old = this.aspuDTA;
		this.aspuDTA = aspuDTA;
		return old;
	}

	
	public Object getAspuEngineID()
	{
		return aspuEngineID;
	}

	public Object setAspuEngineID(Object aspuEngineID)
	{
		Object old = this.aspuEngineID;
		this.aspuEngineID = aspuEngineID;
		return old;
	}

	public Object getAspuTransmissionID()
	{
		return aspuTransmissionID;
	}

	public Object setAspuTransmissionID(Object aspuTransmissionID)
	{
		Object old = this.aspuTransmissionID;
		this.aspuTransmissionID = aspuTransmissionID;
		return old;
	}

	public Object getAspuBM()
	{
		return aspuBM;
	}

	public Object setAspuBM(Object aspuBM)
	{
		Object old = this.aspuBM;
		this.aspuBM = aspuBM;
		return old;
	}

	public Object getAspuPlant()
	{
		return aspuPlant;
	}

	public Object setAspuPlant(Object aspuPlant)
	{
		Object old = this.aspuPlant;
		this.aspuPlant = aspuPlant;
		return old;
	}

	public Object getAspuEngID()
	{
		return aspuEngID;
	}

	public Object setAspuEngID(Object aspuEngID)
	{
		Object old = this.aspuEngID;
		this.aspuEngID = aspuEngID;
		return old;
	}

	public Object getAspuCheckSuccessful()
	{
		return aspuCheckSuccessful;
	}

	/**
	 * Like the other setters, this one does no type check, so any Object can be stored here
	 * despite the boolean descriptor.
	 */
	public Object setAspuCheckSuccessful(Object aspuCheckSuccessful)
	{
		Object old = this.aspuCheckSuccessful;
		this.aspuCheckSuccessful = aspuCheckSuccessful;
		return old;
	}

	/**
	 * The field order here is the stream format. readObject consumes the same nine entries in the
	 * same order after the superclass data. Adding, removing or reordering a field in only one of
	 * the two methods shifts every later value into the wrong field on load.
	 */
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
    {
        super.writeObject(out, owner);
        writeReference(out, owner,failReason);
        writeReference(out, owner,aspuCodes);
        writeReference(out, owner,aspuDTA);
        writeReference(out, owner,aspuEngineID);
        writeReference(out, owner,aspuTransmissionID);
        writeReference(out, owner,aspuBM);
        writeReference(out, owner,aspuPlant);
        writeReference(out, owner,aspuEngID);
        writeReference(out, owner,aspuCheckSuccessful);
    }
    
    /**
     * Each value is read back as a plain Object, in the order writeObject wrote it, and is
     * assigned directly without going through the setters.
     */
    public void readObject(ModelInput in, GrAtom owner) throws IOException
    {
        super.readObject(in, owner);
        failReason = in.readObject(Object.class);
        aspuCodes = in.readObject(Object.class);
        aspuDTA = in.readObject(Object.class);
        aspuEngineID = in.readObject(Object.class);
        aspuTransmissionID = in.readObject(Object.class);
        aspuBM = in.readObject(Object.class);
        aspuPlant = in.readObject(Object.class);
        aspuEngID = in.readObject(Object.class);
        aspuCheckSuccessful = in.readObject(Object.class);
    }
    

}
