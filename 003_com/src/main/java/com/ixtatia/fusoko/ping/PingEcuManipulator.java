package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Set;

/**
 * The manipulator class for the value atom 'PingEcu'.
 *
 */

public class PingEcuManipulator
    extends ContainerAtomManipulator
{
	/**
	 *
	 * @param editContext The EditContext to which the atom must be inserted.
	 * @return the insert classes of the super class plus the PingEcuVariant classes.
	 */
    @Override
	public Set
    getInsertClasses(
    	final EditContext editContext)
    {
        // The set from the superclass is extended directly with every registered PingEcuVariant
        // class, so variants can be inserted under a PingEcu.
        Set insertClasses = super.getInsertClasses(editContext);

        insertClasses.addAll(ClassRegistry.getClasses(PingEcuVariant.class));
        return insertClasses;
    }

}
