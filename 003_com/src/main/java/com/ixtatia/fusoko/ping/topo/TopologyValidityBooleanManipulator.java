/*
 * Adds one rule to the inherited checks: a TopologyValidityBoolean identifier may hold only ASCII
 * letters and digits.
 */
package com.ixtatia.fusoko.ping.topo;

import com.teradyne.ds.gradex.atom.GrAtomManipulator;
import com.teradyne.ds.gradex.service.checking.CheckContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

public class TopologyValidityBooleanManipulator extends GrAtomManipulator
{
    @Override
    public void check(CheckContext checkContext)
    {
        super.check(checkContext);

        String id = atom.getIdentifier();
        // The star also accepts an empty identifier, while an id such as "ab-c" fails and is
        // reported.
        if (!id.matches("[a-zA-Z0-9]*"))
        {
            addError(DefaultCheckError.createError("SOLLIST_7", atom, //
                "Only use letters and numbers in ID - ID must match XML Tag in Ping Configuration!", //
                4, 1));
        }
    }

}
