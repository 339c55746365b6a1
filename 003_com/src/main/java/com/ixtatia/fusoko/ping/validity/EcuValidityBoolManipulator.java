/*
 * Adds a check for EcuValidityBool atoms: after the inherited checks run, an atom with any enable
 * value gets error EcuValidityBool_1. Enable is the same property the bean info hides.
 */
package com.ixtatia.fusoko.ping.validity;

import com.teradyne.ds.gradex.atom.GrAtomManipulator;
import com.teradyne.ds.gradex.service.checking.CheckContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

public class EcuValidityBoolManipulator extends GrAtomManipulator
{
	@Override
	public void check(CheckContext checkContext)
	{
		super.check(checkContext);
		if (atom instanceof EcuValidityBool)
		{
			if (atom.getEnable()!= null)
			{
				addError(DefaultCheckError.createError("EcuValidityBool_1", atom, "Property enable will be ignored", 15, 1));
			}
		}
	}
}
