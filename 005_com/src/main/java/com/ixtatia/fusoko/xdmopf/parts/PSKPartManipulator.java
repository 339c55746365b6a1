/*
 * Sets up and validates PSKPart atoms during authoring. initialise adds the five fixed RepairState
 * children. check then reports errors for four cases: child identifiers outside that set, a
 * pskName containing parentheses, a part with no name on itself or on any base, and a display name
 * that does not contain the pskName.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.ixtatia.fusoko.common.FuSoKoCommonAuthoring;
import com.teradyne.ds.gradex.atom.AtomUtilities;
import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.service.checking.CheckContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class PSKPartManipulator extends ContainerAtomManipulator {
	@Override
	public void initialise(final EditContext context) {
		super.initialise(context);
		// The inherited atom field is cast, so this manipulator must only be bound to PSKPart.
		// "unknown" is added first, and it is the child getSelectedItem falls back to.
		final PSKPart pskPart = (PSKPart) atom;
		// add all child states to atom
		FuSoKoCommonAuthoring.addToContainer(pskPart, RepairState.class, PSKPart.REPAIR_STATE_UNKNOWN);
		FuSoKoCommonAuthoring.addToContainer(pskPart, RepairState.class, PSKPart.REPAIR_STATE_UNDER_TEST);
		FuSoKoCommonAuthoring.addToContainer(pskPart, RepairState.class, PSKPart.REPAIR_STATE_OKAY);
		FuSoKoCommonAuthoring.addToContainer(pskPart, RepairState.class, PSKPart.REPAIR_STATE_REPAIR);
		FuSoKoCommonAuthoring.addToContainer(pskPart, RepairState.class, PSKPart.REPAIR_STATE_REPLACE);
	}

	@Override
	public void check(final CheckContext checkContext) {
		super.check(checkContext);

		// first check if existing children are actually allowed
		final PSKPart pskPart = (PSKPart) atom;
		// Must list the same constants that initialise adds; a new state has to be added in both
		// places.
		final List<String> allowedIDs = Arrays.asList(PSKPart.REPAIR_STATE_UNKNOWN, PSKPart.REPAIR_STATE_UNDER_TEST, PSKPart.REPAIR_STATE_OKAY,
				PSKPart.REPAIR_STATE_REPAIR, PSKPart.REPAIR_STATE_REPLACE);
		final Collection<RepairState> states = pskPart.getChildren(RepairState.class);

		for (RepairState state : states) {
			// Identifiers are matched exactly; a duplicate child with an allowed identifier is not
			// reported.
			if (!allowedIDs.contains(state.getIdentifier())) {
				addError("PSKPart_1", "Illegal child: " + state.getIdentifier());
			}
		}

		// check pskName
		final String pskName = pskPart.getPskName();
		// A null pskName is skipped; for example, "A1 (x)" would be reported because it contains a
		// parenthesis.
		if (pskName != null && (pskName.contains("(") || pskName.contains(")"))) {
			addError(DefaultCheckError.createError("PSKPart_2", pskPart, "PSK Name does not look like a valid PSK \"Kurzbezeichnung\"", 4,
					2));
		}

		// check name
		final Object nameObject = pskPart.getNameValue();
		// Used so that a name inherited from a base also satisfies the name rule.
		final Object baseNameObject = getNameFromBase(pskPart);

		// Error PSKPart_3 is raised only when both sources are null; the pskName comparison runs
		// only when some name exists and pskName is set.
		if (nameObject == null && baseNameObject == null) {
			addError(DefaultCheckError.createError("PSKPart_3", pskPart, "PSKPart needs a name e.g. \"A1 Kombiinstrument\"", 4,
					0));
		} else if (pskName != null) {
			final MessageModel displayNameModel = pskPart.getName();
			if (displayNameModel != null) {
				final String displayName = displayNameModel.getLocalisedString();
				// Example: pskName " A1 " is trimmed to "A1", and the display name "A1
				// Kombiinstrument" then passes.
				if (!displayName.contains(pskName.trim())) {
					addError(DefaultCheckError.createError("PSKPart_4", pskPart, "PSKPart name looks wrong. Expected to contain: " + pskName, 4,
							1));
				}
			}
		}
	}

	/**
	 * Returns the first non-null name value in the order AtomUtilities.getBases lists the bases,
	 * or null if there is none.
	 */
	private Object getNameFromBase(GrAtom myAtom) {
		final List<GrAtom> bases = AtomUtilities.getBases(myAtom);
		for (GrAtom base : bases) {
			Object name = base.getNameValue();
			if (name != null) {
				return name;
			}
		}
		return null;
	}

}
