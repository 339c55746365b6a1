/*
 * Implements a tactic that makes a referenced RepairState the selected state of its parent
 * PSKPart. The reference is kept in SetRepairStateNucleus. execute resolves it, calls setActive,
 * logs a TEST_STEP entry with the part name and state identifier, and then completes with
 * defaultResult. The default description shows the target as part->state when the reference
 * resolves.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Tactic to set the RepairState of a PSKPart.
 */
public class SetRepairState extends ContainerTacticSupport {

	/**
	 * Property name fired by setRepairState.
	 */
	public static final String PROPERTY_REPAIRSTATE = "repairState";

	private static final Logger LOGGER = LogManager.getLogger(SetRepairState.class);

	@Override
	protected Nucleus createNucleus() {
		return new SetRepairStateNucleus();
	}

	@Override
	public String getXmlTag() {
		return "DAI-SetRepairState";
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) {
		// 1. get referenced repair state
		final RepairState repairState = getRefObject(getRepairState(), RepairState.class);
		// When unresolved, an error is logged, but tacticComplete is still called with
		// defaultResult.
		if (repairState != null) {
			// 2. set repair state
			repairState.setActive();
			// Logged after setActive, using the parent's pskName (or "UNKNOWN_PSK") and the state
			// identifier.
			FuSoKoCommon.logManually("TEST_STEP", repairState.getPSKName(), repairState.getIdentifier());
		} else {
			// no repair state referenced
			LOGGER.error("Incomplete authoring - URL: " + getUrlString());
		}

		// 3. complete.
		listener.tacticComplete(defaultResult);
	}

	@Override
	protected MessageModel getDefaultDescription() {
		final RepairState repairState = getRefObject(getRepairState(), RepairState.class);
		if (repairState != null) {
			// Example: for part A1 and state okay, the second line of the text reads "A1->okay".
			return new SimpleMessage(Base.getClassName(this) + ":\n" + repairState.getPSKName() + "->" + repairState.getIdentifier());
		} else {
			return super.getDefaultDescription();
		}
	}

	public Object getRepairState() {
		// The cast relies on createNucleus returning a SetRepairStateNucleus.
		return ((SetRepairStateNucleus) getNucleus()).getRepairState();
	}

	public void setRepairState(Object repairState) {
		// The nucleus returns the previous reference, so listeners get both old and new values.
		Object old = ((SetRepairStateNucleus) getNucleus()).setRepairState(repairState);
		firePropertyChange(PROPERTY_REPAIRSTATE, old, repairState);
	}

}
