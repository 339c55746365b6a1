package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus representation of the GetInfoPreDoc tactic.
 */
public class GetInfoPreDocNucleus extends ContainerTacticSupportNucleus
{


	/**
	 * Kept as Object and saved through writeReference, so whatever the property holds is written
	 * as a reference.
	 */
	private Object VINorFIN;
	private Object Offline;


	/**
	 * Getter for property VINorFIN.
	 * 
	 * @return value of property VINorFIN.
	 */
	public Object getVINorFIN()
	{
		return VINorFIN;
	}

	/**
	 * Setter for property VINorFIN.
	 * 
	 * @param VINorFIN property value.
	 * @return previous value.
	 */
	public Object setVINorFIN(Object VINorFIN)
	{
		// Returns the previous value so GetInfoPreDoc can fire a property change with old and new
		// values.
		Object old = this.VINorFIN;
		this.VINorFIN = VINorFIN;
		return old;
	}
	/**
	 * Getter for property Offline.
	 * 
	 * @return value of property Offline.
	 */
	public Object getOffline()
	{
		return Offline;
	}

	/**
	 * Setter for property Offline.
	 * 
	 * @param Offline property value.
	 * @return previous value.
	 */
	public Object setOffline(Object Offline)
	{
		Object old = this.Offline;
		this.Offline = Offline;
		return old;
	}


	/**
	 * Method that defines how an Atom is written.
	 * 
	 * @param modelOutput output model
	 * @param atom        owner Atom
	 * @throws IOException if output failure
	 */
	@Override
	public void writeObject(ModelOutput modelOutput, GrAtom atom) throws IOException
	{
		// Write order VINorFIN then Offline must match readObject; reordering or inserting a field
		// breaks reading of saved models.
		super.writeObject(modelOutput, atom);
		writeReference(modelOutput, atom, VINorFIN);
		writeReference(modelOutput, atom, Offline);
	}


	/**
	 * Method that specifies how an Atom is read.
	 * 
	 * @param modelInput input model
	 * @param atom       owner Atom
	 * @throws IOException if input failure
	 */
	@Override
	public void readObject(ModelInput modelInput, GrAtom atom) throws IOException
	{
		super.readObject(modelInput, atom);
		// Read back after the superclass data, in the same order as written.
		VINorFIN = modelInput.readObject(Object.class);
		Offline = modelInput.readObject(Object.class);
	}


}
