/*
 * Describes the CommDTCView tactic to the bean tooling. It adds two property descriptors, for the
 * short test tool reference and the DTC map file, on top of those from the parent bean info. It
 * also supplies a bean descriptor placed in the miscellaneous tactic group. Display names and
 * descriptions come from the Res resource table under the CLSID key, at entry indices 1 to 5.
 */
package com.ixtatia.fusoko.xdmopf.dtcmap;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class CommDTCViewBeanInfo extends ContainerTacticSupportBeanInfo
{
	// static Instantiators for supported property editors

	private static final int CLSID = 0x2935;

	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(CommDTCViewBeanInfo.class);

	/**
	 * Instantiator for property {@link CommDTCView#PROPERTY_SHORTTESTTOOL}
	 */
	private static class ShortTestToolPropertyDescriptor extends ObjectPropertyDescriptor
	{
		ShortTestToolPropertyDescriptor(Class<CommDTCView> beanClass) throws Exception
		{
			super(CommDTCView.PROPERTY_SHORTTESTTOOL, beanClass);
			setDisplayName(Res.get(CommDTCViewBeanInfo.CLSID, 2));
			setShortDescription(Res.get(CommDTCViewBeanInfo.CLSID, 3));
			setPreferred(true);
			setMandatory(0);
			// Declares ShortTestTool as the class this reference points to, the same class that
			// CommDTCView.getShortTestToolAsTool resolves it as.
			setReferenceClass(ShortTestTool.class);
		}
	}

	/**
	 * Instantiator for property {@link CommDTCView#PROPERTY_DTCMAPFILE}
	 */
	private static class DtcMapFilePropertyDescriptor extends FileObjectPropertyDescriptor
	{
		DtcMapFilePropertyDescriptor(Class<CommDTCView> beanClass) throws Exception
		{
			super(CommDTCView.PROPERTY_DTCMAPFILE, beanClass);
			setDisplayName(Res.get(CommDTCViewBeanInfo.CLSID, 4));
			setShortDescription(Res.get(CommDTCViewBeanInfo.CLSID, 5));
			setPreferred(true);
			setMandatory(0);
			setMode(0);
			// FILES_ONLY lets the chooser pick files but not directories.
			setFileSelectionMode(FILES_ONLY);
		}
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// The new descriptors are appended after the inherited ones, and getBeanClass supplies
			// CommDTCView for each of them.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]
			{
					// New property descriptors
					new ShortTestToolPropertyDescriptor(getBeanClass()),

					new DtcMapFilePropertyDescriptor(getBeanClass()) });
		}
		catch (Exception ex)
		{
			// If building either descriptor throws, the warning is logged and null is returned, so
			// even the inherited descriptors are not returned.
			LOGGER.warn("Error adding property descriptors", ex);
		}
		return null;
	}

	@Override
	protected Class<CommDTCView> getBeanClass()
	{
		return CommDTCView.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		// 0x2935 is the same value as CLSID, so entry 1 of that resource table supplies the bean's
		// name.
		BeanDescriptor bd = getBeanDescriptor(Res.get(0x2935, 0x01));
		bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
		return bd;
	}

}
