/*
 * Bean metadata for SecurityHintData, placing it in the FuSoKo entry bean group under BeanGroup1,
 * with a descriptor built from the resource for its CLSID.
 */
package com.ixtatia.fusoko.entry.hints;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.ixtatia.fusoko.entry.task.AbstractEntryDataBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class SecurityHintDataBeanInfo extends AbstractEntryDataBeanInfo {

	private static final int CLSID = 10233;

	@Override
	protected Class<? extends SecurityHintData> getBeanClass() {
		return SecurityHintData.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
		return bd;
	}

}
