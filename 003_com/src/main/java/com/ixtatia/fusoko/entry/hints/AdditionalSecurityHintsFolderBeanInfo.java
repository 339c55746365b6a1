/*
 * Bean metadata for AdditionalSecurityHintsFolder: a descriptor in the FuSoKo entry bean group,
 * plus the inherited property descriptors, with any failure logged through LOGGER.
 */
package com.ixtatia.fusoko.entry.hints;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolderBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class AdditionalSecurityHintsFolderBeanInfo extends SimpleInternalFolderBeanInfo {

	private static final int CLSID = 10234;
	private static final ApplicationLogger LOGGER =
			ApplicationLogger.getLogger(AdditionalSecurityHintsFolderBeanInfo.class);

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Class<AdditionalSecurityHintsFolder> getBeanClass() {
		return AdditionalSecurityHintsFolder.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
		return bd;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Merging with an empty array adds no properties, so the result is just the inherited
			// set. If anything throws, a warning is logged and callers receive null instead of an
			// array.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[0]);
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
		}
		return null;
	}

}
