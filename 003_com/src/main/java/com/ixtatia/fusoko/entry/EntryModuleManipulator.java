/*
 * Lets an editor insert into an entry module every class the class registry lists for EntryTask,
 * in addition to whatever the container manipulator already offers.
 */
package com.ixtatia.fusoko.entry;

import com.ixtatia.fusoko.entry.task.EntryTask;
import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Set;

public class EntryModuleManipulator extends ContainerAtomManipulator
{

    @Override
    public Set getInsertClasses(EditContext editContext)
    {
        final Set insertClasses = super.getInsertClasses(editContext);
        insertClasses.addAll(ClassRegistry.getClasses(EntryTask.class));
        return insertClasses;
    }

}
