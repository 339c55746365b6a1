/*
 * Bean description for ShowSecurityHintsTask: getBeanClass returns the task class, and
 * getBeanDescriptor builds the descriptor from the Res entry at CLSID, index 1, then assigns it to
 * the entry group via BeanGroup1.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

/**
 * Bean communication class for ShowSecurityHintsTask
 * 
 */
public class ShowSecurityHintsTaskBeanInfo extends AbstractEntryDataBeanInfo
{
	private static final int CLSID = 10232;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Class<ShowSecurityHintsTask> getBeanClass()
	{
		return ShowSecurityHintsTask.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);

		return bd;
	}

}
