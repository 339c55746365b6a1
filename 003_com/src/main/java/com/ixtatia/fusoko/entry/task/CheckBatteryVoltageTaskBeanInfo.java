/*
 * Supplies JavaBeans metadata for CheckBatteryVoltageTask, building the descriptor from the Res
 * entry for CLSID and placing it in the FuSoKo entry bean group.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class CheckBatteryVoltageTaskBeanInfo extends AbstractEntryDataBeanInfo {

	private final static int CLSID = 10239;

	@Override
	protected Class<CheckBatteryVoltageTask> getBeanClass() {
		return CheckBatteryVoltageTask.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		final BeanDescriptor retval = getBeanDescriptor(Res.get(CLSID, 1));
		retval.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
		return retval;
	}
}
