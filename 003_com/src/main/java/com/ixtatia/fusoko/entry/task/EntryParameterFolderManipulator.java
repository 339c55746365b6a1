/*
 * Controls what may be placed in a parameter folder inside an entry task while editing. The folder
 * identifier IN, OUT or INOUT selects a PARAMTYPE. getInsertClasses offers shortcuts plus the
 * registered classes of every parameter of the enclosing task with that type, and
 * getShortcutClasses reuses the same set. A folder gets a placeholder comment when it is
 * initialised.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.task.EntryParameter.PARAMTYPE;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.SimpleInternalFolderManipulator;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Collection;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntryParameterFolderManipulator extends SimpleInternalFolderManipulator {

	private static final String COMMENT = "Replace the placeholders with the required values";
	private final static Logger LOGGER = LogManager.getLogger(EntryParameterFolderManipulator.class);

    public void initialise(EditContext context) {
        super.initialise(context);
        atom.setComment(COMMENT);
    }

    @Override
    public Set getInsertClasses(EditContext context) {
        final Set insertClasses = super.getInsertClasses(context);
        // a shortcut can be inserted here to allow referencing an existing parameter
        insertClasses.addAll(ClassRegistry.getClasses(GrShortcut.class));

        // add all the objects of the right type
        final AbstractEntryTask entryTask = (AbstractEntryTask) atom.getAncestor(AbstractEntryTask.class);
        // Without an enclosing AbstractEntryTask, only the inherited classes and shortcuts are
        // offered.
        if (entryTask != null) {
            Collection<EntryParameter> parameters = entryTask.getEntryParameters();
            final PARAMTYPE parameterType = getParamtype();
            // For example, a folder named IN under CheckBatteryVoltageTask receives the classes
            // for all seven of its parameters, since each is IN, while an OUT folder there gets
            // none added.
            for (EntryParameter parameter : parameters) {
                if (parameter.getParamType().equals(parameterType)) {
                    insertClasses.addAll(ClassRegistry.getClasses(parameter.getParamClass()));
                }
            }
        }
        return insertClasses;
    }


    @Override
    public Set getShortcutClasses(EditContext context) {
        final Set shortcutClasses = super.getShortcutClasses(context);
        // The shortcut classes already in the insert set are kept only once, because the result is
        // a Set.
        shortcutClasses.addAll(getInsertClasses(context));
        return shortcutClasses;
    }

    @Override
    public boolean canAcceptType(Class type) {
        final boolean retval = super.canAcceptType(type);
        return retval;
    }

    @Override
    public Collection getObjectsToPaste(EditContext context) {
        final Collection objectsToPaste =  super.getObjectsToPaste(context);
        return objectsToPaste;
    }

    private PARAMTYPE getParamtype() {
        final String folderID = atom.getIdentifier();
    	if("IN".equals(folderID)) {
    		return PARAMTYPE.IN;
    	} else if("OUT".equals(folderID)) {
    		return PARAMTYPE.OUT;
    	} else if("INOUT".equals(folderID)) {
    		return PARAMTYPE.INOUT;
    	} else {
    		// An unknown identifier is logged with an exception to capture the stack trace and is
    		// then treated as IN, so the folder offers input parameter classes.
    		LOGGER.error("Unknown folder type", new IllegalArgumentException("Unknown ID = " + folderID));
    		return PARAMTYPE.IN;
    	}
    }
}
