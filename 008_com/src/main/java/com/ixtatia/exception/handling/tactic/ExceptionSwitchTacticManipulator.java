/*
 * Edit-time behaviour for ExceptionSwitchTactic: it offers for insertion only the classes the
 * registry lists for SimpleExceptionAtom, and leaves checking to the container tactic support.
 */
package com.ixtatia.exception.handling.tactic;

import com.ixtatia.exception.handling.atom.SimpleExceptionAtom;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.service.checking.CheckContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

import java.util.HashSet;
import java.util.Set;

public class ExceptionSwitchTacticManipulator extends ContainerTacticSupportManipulator
{
    public ExceptionSwitchTacticManipulator()
    {
    }

    @Override
    public Set getInsertClasses( EditContext context )
    {
        // A fresh set is built on each call, and the edit context is not consulted.
        Set insertClasses = new HashSet();
        insertClasses.addAll( ClassRegistry.getClasses(SimpleExceptionAtom.class) );
        return insertClasses;
    }

    @Override
    public void check(CheckContext checkContext)
    {
        super.check(checkContext);
    }
}
