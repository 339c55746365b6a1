package com.ixtatia.fusoko.tactic;

import com.ixtatia.fusoko.variables.array.StringArray;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.HashSet;
import java.util.Set;

/**
 * TacticManipulator responds to changes in the Domain Model and effects the
 * corresponding changes in the user interface. This can be broadly broken down
 * into three functional areas: - Maintaining a consistent user interface during
 * operations like drag and drop or copy and paste. - Responding to tree
 * selection events and loading of tactics and priming the cache with
 * manipulators - Setting the values of cached sub-atom references during
 * initialisation.
 * 
 * 
 */
public class SWRTDownloadTacticManipulator extends
		ContainerTacticSupportManipulatorPreDoc {
	
	/**
	 * Gets a collection of GrAtom types that can be inserted into this
	 * manipulator.
	 * 
	 * @param context
	 *            the context in which the atoms must be allowed.
	 * @return Set of GrAtom types that can be inserted into this manipulator.
	 */
	public Set getInsertClasses(EditContext context) {
		// Only string and integer variable atoms may be inserted into this tactic.
		final Set insertClasses = new HashSet();
		insertClasses.add(StringVariableAtom.class);
		insertClasses.add(IntegerVariableAtom.class);
		return insertClasses;
	}

	/**
	 * Initialise the gui-manipulator. The session, firmware details, error and
	 * placeholder variables are created and added to the SWRT download tactic.
	 * 
	 * @param edx
	 *            EditContext.
	 */
	@Override
	public void initialise(EditContext edx) {
		// The superclass is initialised first. The variables below take their identifiers from the
		// tactic's constants so that execute finds them by name.
		super.initialise(edx);
		final SWRTDownloadTactic dt = (SWRTDownloadTactic) atom;

		/**
		 *  Variable for the AQUA session ID.
		 */
		StringVariableAtom sva = createStringVariable(dt.AQUA_SESSIONID, null, null);
		dt.add(sva);

		/**
		 *  Array for flash ware information
		 */
		StringArray svaFwArrayList = createStringArray(dt.STRFWLIST, null);
		dt.add(svaFwArrayList);
		
		/**
		 * Variables for error result code and result string.
		 */
		final StringVariableAtom svaErrorCode = createStringVariable(
				dt.STRERRORCODE, null, null);

		final StringVariableAtom svaErrorText = createStringVariable(
				dt.STRERRORTEXT, null, null);

		dt.add(svaErrorCode);
		dt.add(svaErrorText);

		/**
		 * Creates a persistent placeholder variable
		 */
		final StringVariableAtom svaReserve = new StringVariableAtom();
		svaReserve.setIdentifier(dt.STRDUMMY);
		svaReserve.setPersistent(true);
		svaReserve.setDefaultValue("");
		dt.add(svaReserve);
		
	}
}
