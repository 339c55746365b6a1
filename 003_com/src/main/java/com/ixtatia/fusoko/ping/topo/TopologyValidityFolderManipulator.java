/*
 * Limits what can be inserted into a TopologyValidityFolder to the classes the registry returns
 * for TopologyValidityBoolean.
 */
package com.ixtatia.fusoko.ping.topo;

import com.teradyne.ds.gradex.atom.SimpleInternalFolderManipulator;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.HashSet;
import java.util.Set;

public class TopologyValidityFolderManipulator extends SimpleInternalFolderManipulator
{

    @SuppressWarnings("unchecked")
    public Set getInsertClasses(EditContext context)
    {
        // A new set is built on each call, so a caller can change the returned set without
        // touching the registry.
        HashSet insertClasses = new HashSet();

        insertClasses.addAll(ClassRegistry.getClasses(TopologyValidityBoolean.class));

        return insertClasses;
    }

}
