/*
 * Keeps the tactic's five array references and saves them with the model. Each setter returns the
 * value it replaced so the tactic can fire a change event. writeObject saves the base state first
 * and then the five references in a fixed order, and readObject reads them back in that same
 * order. The two must stay in step, because reordering, adding or dropping a field would misassign
 * references in models saved before the change.
 */
package com.ixtatia.fusoko.batterycellsocinterpreter;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class BatteryCellSocInterpreterNucleus extends ContainerTacticSupportNucleus {
	private Object stringNrArray;
	private Object moduleNrArray;
	private Object cellNrArray;
	private Object socArray;
	private Object sigQualArray;


	public Object getStringNrArray() {
		return stringNrArray;
	}

	public Object setStringNrArray(Object stringNrArray) {
		Object old = this.stringNrArray;
		this.stringNrArray = stringNrArray;
		return (old);
	}

	public Object getModuleNrArray() {
		return moduleNrArray;
	}

	public Object setModuleNrArray(Object moduleNrArray) {
		Object old = this.moduleNrArray;
		this.moduleNrArray = moduleNrArray;
		return (old);
	}

	public Object getCellNrArray() {
		return cellNrArray;
	}

	public Object setCellNrArray(Object cellNrArray) {
		Object old = this.cellNrArray;
		this.cellNrArray = cellNrArray;
		return (old);
	}

	public Object getSocArray() {
		return socArray;
	}

	public Object setSocArray(Object socArray) {
		Object old = this.socArray;
		this.socArray = socArray;
		return (old);
	}

	public Object getSigQualArray() {
		return sigQualArray;
	}

	public Object setSigQualArray(Object sigQualArray) {
		Object old = this.sigQualArray;
		this.sigQualArray = sigQualArray;
		return (old);
	}


	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		writeReference(out, owner, stringNrArray);
		writeReference(out, owner, moduleNrArray);
		writeReference(out, owner, cellNrArray);
		writeReference(out, owner, socArray);
		writeReference(out, owner, sigQualArray);

	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// Each reference is read back as a plain Object; it is checked as an IntegerArray only
		// later, when the tactic resolves it.
		stringNrArray = in.readObject(Object.class);
		moduleNrArray = in.readObject(Object.class);
		cellNrArray = in.readObject(Object.class);
		socArray = in.readObject(Object.class);
		sigQualArray = in.readObject(Object.class);
	}
}
