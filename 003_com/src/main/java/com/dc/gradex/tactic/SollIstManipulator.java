/*
 * Edits and validates a SollIst container. SollIstCAN classes are added to what may be inserted,
 * and check reports an error when there is no SollIstCAN child.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

import java.util.Collection;
import java.util.Set;

public class SollIstManipulator extends ContainerTacticSupportManipulator
{

    public Set getInsertClasses(EditContext context)
    {
        Set set = super.getInsertClasses(context);

        set.addAll(ClassRegistry.getClasses(SollIstCAN.class));

        return set;
    }

    public void check()
    {
        super.check();

        SollIst sollIst = (SollIst) atom;
        Collection<SollIstCAN> col = sollIst.getContents(SollIstCAN.class);

        // One or more SollIstCAN children pass; only an empty collection fails.
        if (col.isEmpty())
        {
            addError("SOLLIST_29", "SollIst needs at least one child of type SollIstCAN");
        }
    }
}
