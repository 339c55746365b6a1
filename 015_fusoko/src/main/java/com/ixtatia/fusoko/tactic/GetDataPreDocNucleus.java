package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus representation of the GetDataPreDoc tactic.
 */
public class GetDataPreDocNucleus extends ContainerTacticSupportNucleus
{


	/**
	 * Kept as Object and saved through writeReference, so whatever the property holds is written
	 * as a reference.
	 */
	private Object VINorFIN;
	private Object Offline;
	private Object orderUUID;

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
		// The previous value is returned so a caller can fire a property change with both the old
		// and the new value.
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
	 * Getter for property orderUUID.
	 * 
	 * @return value of property orderUUID.
	 */
	public Object getOrderUUID()
	{
		return orderUUID;
	}

	/**
	 * Setter for property orderUUID.
	 * 
	 * @param orderUUID property value.
	 * @return previous value.
	 */
	public Object setOrderUUID(Object orderUUID)
	{
		Object old = this.orderUUID;
		this.orderUUID = orderUUID;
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
		// The write order VINorFIN, Offline, orderUUID must match readObject exactly; reordering
		// or inserting a field breaks reading of saved models.
		super.writeObject(modelOutput, atom);
		writeReference(modelOutput, atom, VINorFIN);
		writeReference(modelOutput, atom, Offline);
		writeReference(modelOutput, atom, orderUUID);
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
		orderUUID = modelInput.readObject(Object.class);
	}


}
