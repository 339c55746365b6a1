/*
 * Builds the variable tree of a newly created FeedbackPreDoc tactic in the editor. It adds a
 * session-id variable, three folders holding string and integer variables named by the tactic's
 * constants, and a persistent placeholder. FeedbackPreDoc.execute reads and writes variables by
 * these same names. The editor may insert only string, boolean and integer variable atoms.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.HashSet;
import java.util.Set;

public class FeedbackPreDocManipulator extends
		ContainerTacticSupportManipulatorPreDoc {

	/** Manipulator can insert only variables */
	@SuppressWarnings("rawtypes")
	@Override
	public Set getInsertClasses(EditContext context) {
		// Restricts what the editor can insert into the tactic to these three variable atom types.
		Set<Class> insertClasses = new HashSet<Class>();
		insertClasses.add(StringVariableAtom.class);
		insertClasses.add(BooleanVariableAtom.class);
		insertClasses.add(IntegerVariableAtom.class);
		return insertClasses;
	}

	@Override
	public void initialise(EditContext context) {
		super.initialise(context);
		// Assumes this manipulator's atom is a FeedbackPreDoc; any other type fails the cast.
		FeedbackPreDoc pd = (FeedbackPreDoc) atom;

		StringVariableAtom svaAqua = createStringVariable(
				pd.AQUA_SESSIONID, null, null);
		// The session id is added directly under the tactic, not inside a folder.
		pd.add(svaAqua);

		SimpleInternalFolder ecuFolderBefore = createSimpleInternalFolder(pd.ECUCONTEXT_BEFORE);
		SimpleInternalFolder ecuFolderAfter = createSimpleInternalFolder(pd.ECUCONTEXT_AFTER);
		SimpleInternalFolder outFolder = createSimpleInternalFolder(pd.OUTPUTFOLDER);

		createStringVariable(pd.STRECUHW_BEFORE, ecuFolderBefore, null);
		createStringVariable(pd.STRECUFW_BEFORE, ecuFolderBefore, null);
		createStringVariable(pd.STRECUDIA_BEFORE, ecuFolderBefore, null);
		createStringVariable(pd.STRECUSN_BEFORE, ecuFolderBefore, null);
		createStringVariable(pd.CFBVERSION_BEFORE, ecuFolderBefore, null);

		// The after-folder holds the after-run values plus CALID_CVN, the feedback text and the
		// hex dump.
		createStringVariable(pd.STRECUHW, ecuFolderAfter, null);
		createStringVariable(pd.STRECUFW, ecuFolderAfter, null);
		createStringVariable(pd.STRECUDIA, ecuFolderAfter, null);
		createStringVariable(pd.STRECUSN, ecuFolderAfter, null);
		createStringVariable(pd.CALID_CVN, ecuFolderAfter, null);
		createStringVariable(pd.CFBVERSION, ecuFolderAfter, null);
		createStringVariable(pd.FEEDBACKTEXT, ecuFolderAfter, null);
		createStringVariable(pd.STRHEXDUMPREAD, ecuFolderAfter, null);

		// NEXTSTEP is an integer because execute sets it with setIntegerVariable, while error
		// codes such as "-4" are stored as strings.
		createIntegerVariable(pd.NEXTSTEP, outFolder, null);
		createStringVariable(pd.STRERRORCODE, outFolder, null);
		createStringVariable(pd.STRERRORTEXT, outFolder, null);

		pd.add(ecuFolderBefore);
		pd.add(ecuFolderAfter);
		pd.add(outFolder);

		// Built by hand rather than through createStringVariable so that it can be marked
		// persistent with an empty default.
		StringVariableAtom svaReserve = new StringVariableAtom();
		svaReserve.setIdentifier(pd.STRDUMMY);
		svaReserve.setPersistent(true);
		svaReserve.setDefaultValue("");
		pd.add(svaReserve);
	}

}
