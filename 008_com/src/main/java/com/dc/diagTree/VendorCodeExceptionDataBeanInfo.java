/*
 * Describes VendorCodeExceptionData to the bean framework by building on the integer
 * exception-data bean info. It supplies the bean class and a localized bean descriptor placed in a
 * tool group, and it adds no property descriptors of its own.
 */
package com.dc.diagTree;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.diagTree.IntegerExceptionDataNodeBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VendorCodeExceptionDataBeanInfo extends IntegerExceptionDataNodeBeanInfo {

	private static final Logger LOGGER = LogManager.getLogger(VendorCodeExceptionDataBeanInfo.class);
	private static final int CLSID = 10042;

	protected Class<VendorCodeExceptionData> getBeanClass() {
		return VendorCodeExceptionData.class;
	}

	public BeanDescriptor getBeanDescriptor() {
		// The display text is looked up as resource entry 1 under this class's CLSID.
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_INDIA_TOOL);
		return bd;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The added array is empty. If building the list throws, the error is logged and null
			// is returned instead.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {});
		} catch (Exception e) {
			LOGGER.error("Error adding property descriptors", e);
		}
		return null;
	}
}
