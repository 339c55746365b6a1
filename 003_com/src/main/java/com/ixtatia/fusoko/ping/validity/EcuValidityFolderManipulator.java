/*
 * Editing rules for EcuValidityFolder. Only the classes ClassRegistry lists for EcuValidityBool
 * may be inserted, and a folder with an enable value gets error EcuValidityFolder_1 after the
 * inherited checks.
 */
package com.ixtatia.fusoko.ping.validity;

import com.teradyne.ds.gradex.atom.SimpleInternalFolderManipulator;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.service.checking.CheckContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

import java.util.HashSet;
import java.util.Set;

public class EcuValidityFolderManipulator extends SimpleInternalFolderManipulator
{
	@Override
	public Set getInsertClasses(EditContext editContext)
	{
		// A new set is built on each call, so changing the returned set leaves the registry's
		// collection untouched.
		final Set insertClasses = new HashSet();
		insertClasses.addAll(ClassRegistry.getClasses(EcuValidityBool.class));
		return insertClasses;
	}

	@Override
	public void check(CheckContext checkContext)
	{
		super.check(checkContext);
		if (atom instanceof EcuValidityFolder)
		{
			if (atom.getEnable()!= null)
			{
				addError(DefaultCheckError.createError("EcuValidityFolder_1", atom, "Property enable will be ignored", 15, 1));
			}
		}
	}
}
