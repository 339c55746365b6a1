/*
 * Model check for DiogNameAvailable that reports an error when a non-template atom resolves to no
 * diog names.
 */
package com.ixtatia.fusoko.xdmopf.value;

import com.teradyne.ds.gradex.atom.GrAtomManipulator;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.service.checking.CheckContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

public class DiogNameAvailableManipulator extends GrAtomManipulator
{
    public DiogNameAvailableManipulator()
    {
    }


    @Override
    public void check( CheckContext context)
    {
        if ( !Base.isTemplate( atom)) {
            // getDiognames is empty both when ECUHelperService is missing and when no ECU matches,
            // so either case raises this error.
            if ( ((DiogNameAvailable)atom).getDiognames().isEmpty()) {
                addError( DefaultCheckError.createError( "DiognameAvailable_1", atom, "No PingEcus found", 15, 1));
            }
        }
    }
}
