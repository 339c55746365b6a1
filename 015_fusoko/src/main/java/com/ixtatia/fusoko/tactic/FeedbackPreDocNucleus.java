package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * High level access to the data held by a given FEEDBACK_PREDOC instance.
 * A Nucleus is a centralised access point that normalises and checks all data
 * for any Tactic in addition to being able to take on different roles
 * (e.g. Editor Persona).
 * <p>
 * STRUCUTRE&USE
 * The FeedbackPreDocNucleus is a data container that is complete and conformant
 * to the format it must hold in order to pass through different roles.
 * Various state patterns allow controlled access to everything in the container.
 * Implicitly the container's format is exported together with the Tactic Atom
 * using the desktop's ModelIO mechanisms (i.e. full introspection ready).
 * <p>
 * FUNCTION
 * The data container manages the simple properties with the names
 * "VINorFIN", "StepNumber", "deleteOrder", "Succeeded" and "orderUuid".
 * @see com.teradyne.ds.gradex.atom.Nucleus
 */
public class FeedbackPreDocNucleus extends ContainerTacticSupportNucleus {

	/** Member that holds the property value for "VINorFIN" */
	private Object VINorFIN;

	/** Member that holds the property value for "StepNumber" */
	private Object StepNumber;

	/** Member that holds the property value for "deleteOrder" */
	private Object deleteOrder;

	/** Member that holds the property value for "Succeeded" */
	private Object Succeeded;

	/** Member that holds the property value for "orderUuid" */
	private Object orderUuid;

	/**
	 * Returns an object that represents the value of this 'VINorFIN'- property.
	 * 
	 * @return an Object representing the current value of this property
	 */
	public Object getVINorFIN () {
		// Held as a plain Object and may be null when the property was never set.
		return VINorFIN;
	}

	/**
	 * Sets this property to value of parameter <code>VINorFIN</code>.
	 * 
	 * @param VINorFIN
	 *            an Object that represents the new value for this property
	 * @return the previous value of this property
	 */
	public Object setVINorFIN (Object VINorFIN) {
		// Each setter returns the previous value so the tactic can fire a property change with old
		// and new values.
		Object old = this.VINorFIN;
		this.VINorFIN = VINorFIN;
		return old;
	}

	/**
	 * Returns an object that represents the value of this 'StepNumber'- property.
	 * 
	 * @return an Object representing the current value of this property
	 */
	public Object getStepNumber () {
		return StepNumber;
	}

	/**
	 * Sets this property to value of parameter <code>StepNumber</code>.
	 * 
	 * @param StepNumber
	 *            an Object that represents the new value for this property
	 * @return the previous value of this property
	 */
	public Object setStepNumber (Object StepNumber) {
		Object old = this.StepNumber;
		this.StepNumber = StepNumber;
		return old;
	}

	/**
	 * Returns an object that represents the value of this 'deleteOrder'- property.
	 * 
	 * @return an Object representing the current value of this property
	 */
	public Object getDeleteOrder () {
		return deleteOrder;
	}

	/**
	 * Sets this property to value of parameter <code>delete</code>.
	 * 
	 * @param delete
	 *            an Object that represents the new value for this property
	 * @return the previous value of this property
	 */
	public Object setDeleteOrder (Object delete) {
		Object old = this.deleteOrder;
		this.deleteOrder = delete;
		return old;
	}

	/**
	 * Returns an object that represents the value of this 'Succeeded'- property.
	 * 
	 * @return an Object representing the current value of this property
	 */
	public Object getSucceeded () {
		return Succeeded;
	}

	/**
	 * Sets this property to value of parameter <code>Succeeded</code>.
	 * 
	 * @param Succeeded
	 *            an Object that represents the new value for this property
	 * @return the previous value of this property
	 */
	public Object setSucceeded (Object Succeeded) {
		Object old = this.Succeeded;
		this.Succeeded = Succeeded;
		return old;
	}

	/**
	 * Returns an object that represents the value of this 'orderUuid'- property.
	 * 
	 * @return an Object representing the current value of this property
	 */
	public Object getOrderUuid() {
		return orderUuid;
	}
	
	/**
	 * Sets this property to value of parameter <code>orderUuid</code>.
	 * 
	 * @param orderUuid
	 *            an Object that represents the new value for this property
	 * @return the previous value of this property
	 */
	public Object setOrderUuid (Object orderUuid) {
		Object old = this.orderUuid;
		this.orderUuid = orderUuid;
		return old;
	}

	/**
	 * @param out
	 *            The ModelOutput to write this Object to.
	 * @param owner
	 *            The parent of requesting Object
	 */
	@Override
	public void writeObject (ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);

		// The write order must match readObject exactly: VINorFIN, StepNumber, deleteOrder,
		// Succeeded, orderUuid. Reordering only one side misassigns the values of saved models.
		writeReference(out, owner, VINorFIN);
		writeReference(out, owner, StepNumber);
		writeReference(out, owner, deleteOrder);
		writeReference(out, owner, Succeeded);
		writeReference(out, owner, orderUuid);
	}

	/**
	 * @param in
	 *            The ModelInput to read this Object from.
	 * @param owner
	 *            The parent of requesting Object
	 */
	@Override
	public void readObject (ModelInput in, GrAtom owner) throws IOException {
		// The superclass data is read first, mirroring writeObject.
		super.readObject(in, owner);

		// Values come back as plain Objects. Their types are whatever was written, and execute
		// converts them on use.
		VINorFIN = in.readObject(Object.class);
		StepNumber = in.readObject(Object.class);
		deleteOrder = in.readObject(Object.class);
		Succeeded = in.readObject(Object.class);
		orderUuid = in.readObject(Object.class);
	}
}
