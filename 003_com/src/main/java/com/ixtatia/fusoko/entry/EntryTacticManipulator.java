/*
 * Lets an editor insert entry modules into an entry tactic: every class the class registry lists
 * for EntryModule, added to the base manipulator's set.
 */
package com.ixtatia.fusoko.entry;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

import java.util.Set;

public class EntryTacticManipulator extends ContainerTacticSupportManipulator
{

    @Override
    public Set getInsertClasses(EditContext editContext)
    {
        final Set insertClasses = super.getInsertClasses(editContext);
        insertClasses.addAll(ClassRegistry.getClasses(EntryModule.class));
        return insertClasses;
    }
}
