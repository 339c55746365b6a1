/*
 * Stores the raw state of the battery diagnosis component and serializes it. Each setter returns
 * the previous value, which AbstractBatteryDiag3 uses as the old value of its change event.
 * writeObject and readObject handle the parent state first and then the eight fields in one fixed
 * order, so the two methods must change together.
 */
package com.ixtatia.fusoko.batterydiag3;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus implementation for Battery Diagnosis V3.
 * <p>
 * General code/class description:
 * <ul>
 * <li>Content access.
 * </ul>
 */
public abstract class AbstractBatteryDiag3Nucleus extends ContainerTacticSupportNucleus
{
	// ============
	// private data
	// ============
	private Object resourceDirectory;
	/**
	 * Each object field holds whatever the component stored after getRef: an atom, a RelativeURL,
	 * another object or null.
	 */
	private Object generalData;
	private Object cycleLogData1;
	private Object cycleLogData2;
	private Object cycleLogData3;
	private Object cycleLogData4;
	private Object cycleLogData5;
	/**
	 * Stays false until it is set or read from a stream.
	 */
	private boolean chargeBalanceShifted;
	
	// ===============
	// property access
	// ===============
	public Object getResourceDirectory() {
		return resourceDirectory;
	}
	/**
	 * It returns the old value instead of void so the caller can fire a change event without a
	 * separate read.
	 */
	public Object setResourceDirectory(Object value) {
		Object old = resourceDirectory;
		resourceDirectory = value;
		return old;
	}

	public Object getGeneralData() {
		return generalData;
	}
	public Object setGeneralData(Object value) {
		Object old = generalData;
		generalData = value;
		return old;
	}

	public Object getCycleLogData1() {
		return cycleLogData1;
	}
	public Object setCycleLogData1(Object value) {
		Object old = cycleLogData1;
		cycleLogData1 = value;
		return old;
	}

	public Object getCycleLogData2() {
		return cycleLogData2;
	}
	public Object setCycleLogData2(Object value) {
		Object old = cycleLogData2;
		cycleLogData2 = value;
		return old;
	}

	public Object getCycleLogData3() {
		return cycleLogData3;
	}
	public Object setCycleLogData3(Object value) {
		Object old = cycleLogData3;
		cycleLogData3 = value;
		return old;
	}

	public Object getCycleLogData4() {
		return cycleLogData4;
	}
	public Object setCycleLogData4(Object value) {
		Object old = cycleLogData4;
		cycleLogData4 = value;
		return old;
	}

	public Object getCycleLogData5() {
		return cycleLogData5;
	}
	public Object setCycleLogData5(Object value) {
		Object old = cycleLogData5;
		cycleLogData5 = value;
		return old;
	}

	public boolean getChargeBalanceShifted() {
		return chargeBalanceShifted;
	}
	public boolean setChargeBalanceShifted(boolean value) {
		boolean old = chargeBalanceShifted;
		chargeBalanceShifted = value;
		return old;
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		// Parent state is written first, and readObject reads it first as well.
		super.writeObject(out, owner);
		// References are written through writeReference with the owner atom, while reading uses
		// plain readObject.
		writeReference(out, owner, resourceDirectory);
		writeReference(out, owner, generalData);
		writeReference(out, owner, cycleLogData1);
		writeReference(out, owner, cycleLogData2);
		writeReference(out, owner, cycleLogData3);
		writeReference(out, owner, cycleLogData4);
		writeReference(out, owner, cycleLogData5);
		out.writeBoolean(chargeBalanceShifted);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// The read order must mirror writeObject exactly: resource directory, general data, cycle
		// logs 1 to 5, then the boolean; reordering either side misaligns every later field.
		resourceDirectory = in.readObject(Object.class);
		generalData = in.readObject(Object.class);
		cycleLogData1 = in.readObject(Object.class);
		cycleLogData2 = in.readObject(Object.class);
		cycleLogData3 = in.readObject(Object.class);
		cycleLogData4 = in.readObject(Object.class);
		cycleLogData5 = in.readObject(Object.class);
		chargeBalanceShifted = in.readBoolean();
	}
}
