/*
 * Edits the hints folder. Every initialise stamps the folder with a fixed guidance comment, and
 * insertion offers the classes registered for AdditionalSecurityHintData in addition to the
 * inherited choices.
 */
package com.ixtatia.fusoko.entry.hints;

import com.teradyne.ds.gradex.atom.SimpleInternalFolderManipulator;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Set;

/**
 * Manipulator for the internal folder that holds the {@link AdditionalSecurityHintData}.
 *
 */
public class AdditionalSecurityHintsFolderManipulator extends SimpleInternalFolderManipulator {

	private static final String COMMENT = "Add additional SecurtiyHintData here AND "
			+ "use this folder inside your hintsPresenter";

	@Override
	public void initialise(EditContext context) {
		super.initialise(context);
		atom.setComment(COMMENT);
	}

	@Override
	public Set getInsertClasses(EditContext context) {
		Set insertClasses = super.getInsertClasses(context);
		// The set returned by the superclass is extended in place, so it must be mutable.
		insertClasses.addAll(ClassRegistry.getClasses(AdditionalSecurityHintData.class));
		return insertClasses;
	}

}
