/*
 * Bean metadata for AdditionalSecurityHintContent: the descriptor is built from the resource entry
 * for CLSID at index 1 and is tagged with the FuSoKo entry bean group under the BeanGroup1 key.
 */
package com.ixtatia.fusoko.entry.hints;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;

import java.beans.BeanDescriptor;

public class AdditionalSecurityHintContentBeanInfo extends ContainerAtomBeanInfo {

	private static final int CLSID = 10238;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Class<AdditionalSecurityHintContent> getBeanClass() {
		return AdditionalSecurityHintContent.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
		return bd;
	}

}
