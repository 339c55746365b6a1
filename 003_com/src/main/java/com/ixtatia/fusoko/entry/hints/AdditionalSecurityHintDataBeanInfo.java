/*
 * Bean metadata for AdditionalSecurityHintData, built the same way as its parent's: a descriptor
 * from the resource for this CLSID at index 1, placed in the FuSoKo entry bean group.
 */
package com.ixtatia.fusoko.entry.hints;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class AdditionalSecurityHintDataBeanInfo extends SecurityHintDataBeanInfo {

	private static final int CLSID = 10235;

	@Override
	protected Class<AdditionalSecurityHintData> getBeanClass() {
		return AdditionalSecurityHintData.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
		return bd;
	}

}
