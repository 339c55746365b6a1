package com.ixtatia.fusoko.xdmopf.update;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Persistent state of VehicleUpdateView. Each setter returns the previous value so the view can
 * fire property change events.
 */
public class VehicleUpdateViewNucleus extends ContainerTacticSupportNucleus {

	/**
	 * Filtered ECUs
	 */
	private Object ecuFilter;

	/**
	 * First paragraph text with information about which way to start the update procedure.
	 */
	private Object firstParagraphText;

	/**
	 * Second paragraph text with information about which way to start the update procedure.
	 */
	private Object secondParagraphText;

	/**
	 * List of all ECUs which are relevant and will be listed for status updates.
	 */
	private Object relevantEcus;

	public Object getEcuFilter() {
		return ecuFilter;
	}

	public Object setEcuFilter(Object ecuFilter) {
		Object old = this.ecuFilter;
		this.ecuFilter = ecuFilter;
		return old;
	}

	public Object getFirstParagraphText() {
		return firstParagraphText;
	}

	public Object setFirstParagraphText(Object firstParagraphText) {
		Object old = this.firstParagraphText;
		this.firstParagraphText = firstParagraphText;
		return old;
	}

	public Object getSecondParagraphText() {
		return secondParagraphText;
	}

	public Object setSecondParagraphText(Object secondParagraphText) {
		Object old = this.secondParagraphText;
		this.secondParagraphText = secondParagraphText;
		return old;
	}

	public Object getRelevantEcus() {
		return relevantEcus;
	}

	public Object setRelevantEcus(Object relevantEcus) {
		Object old = this.relevantEcus;
		this.relevantEcus = relevantEcus;
		return old;
	}

	/**
	 * Write order must match readObject exactly. A new field has to be appended in both methods at
	 * the same position, or stored models are read into the wrong fields.
	 */
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		writeReference(out, owner, ecuFilter);
		writeReference(out, owner, firstParagraphText);
		writeReference(out, owner, secondParagraphText);
		writeReference(out, owner, relevantEcus);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// Reads back in the same order writeObject used, after the inherited state.
		ecuFilter = in.readObject(Object.class);
		firstParagraphText = in.readObject(Object.class);
		secondParagraphText = in.readObject(Object.class);
		relevantEcus = in.readObject(Object.class);
	}
}
