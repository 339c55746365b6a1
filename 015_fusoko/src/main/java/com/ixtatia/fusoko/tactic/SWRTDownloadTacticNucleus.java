package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * The data atom instance of the tactic. This is the atom instance that will be
 * saved to disk and modified as the user alters the test plan contents.
 * 
 * 
 */
public class SWRTDownloadTacticNucleus extends ContainerTacticSupportNucleus {

	/**
	 * Typed as Object because the value may be a reference to another atom, which the tactic
	 * resolves.
	 */
	private Object FlashwareKeys;
	private Object AutoUpdateZGS;

	/**
	 * Gets FlashwareKeys. Property name:
	 * {@value com.ixtatia.fusoko.tactic.SWRTDownloadTactic#PROPERTY_FLASHWAREKEYS}
	 * 
	 * @return FlashwareKeys value.
	 */
	public Object getFlashwareKeys() {
		return FlashwareKeys;
	}

	/**
	 * Sets FlashwareKeys. Property name:
	 * {@value com.ixtatia.fusoko.tactic.SWRTDownloadTactic#PROPERTY_FLASHWAREKEYS}
	 * 
	 * @param FlashwareKeys
	 *            new FlashwareKeys value.
	 */
	public Object setFlashwareKeys(Object FlashwareKeys) {
		// Returns the previous value so the tactic can fire a property change with the old and new
		// values.
		final Object old = this.FlashwareKeys;
		this.FlashwareKeys = FlashwareKeys;
		return old;
	}

	/**
	 * Gets AutoUpdateZGS. Property name:
	 * {@value com.ixtatia.fusoko.tactic.SWRTDownloadTactic#PROPERTY_AUTOUPDATEZGS}
	 * 
	 * @return AutoUpdateZGS value.
	 */
	public Object getAutoUpdateZGS() {
		return AutoUpdateZGS;
	}

	/**
	 * Sets AutoUpdateZGS. Property name:
	 * {@value com.ixtatia.fusoko.tactic.SWRTDownloadTactic#PROPERTY_AUTOUPDATEZGS}
	 * 
	 * @param AutoUpdateZGS
	 *            new AutoUpdateZGS value.
	 */
	public Object setAutoUpdateZGS(Object AutoUpdateZGS) {
		final Object old = this.AutoUpdateZGS;
		this.AutoUpdateZGS = AutoUpdateZGS;
		return old;
	}

	/**
	 * Parameters and contents are written to binary output stream.
	 * 
	 * @param out
	 *            the outputstream.
	 * @param owner
	 *            the atom that owns this Nucleus.
	 * @exception IOException
	 *                if output error.
	 */
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		// The write order must match readObject: superclass data, then FlashwareKeys, then
		// AutoUpdateZGS. Reordering or inserting fields breaks reading of plans that are already
		// saved.
		super.writeObject(out, owner);
		writeReference(out, owner, FlashwareKeys);
		writeReference(out, owner, AutoUpdateZGS);
	}

	/**
	 * The data for this atom is read from the input stream.
	 * 
	 * @param in
	 *            the inputstream.
	 * @param owner
	 *            the atom that owns this nucleus.
	 * @exception IOException
	 *                if io error.
	 */
	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// Read in the same order as written in writeObject.
		FlashwareKeys = in.readObject(Object.class);
		AutoUpdateZGS = in.readObject(Object.class);
	}
}
