/*
 * Supplies bean metadata for PartsFolder. It hides the inherited type property and appends two
 * read-only text properties, partsList and boolAsString, that expose the folder's cached values.
 * The bean descriptor takes its text from Res and sits in the structure group.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolderBeanInfo;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PartsFolderBeanInfo extends SimpleInternalFolderBeanInfo {

	private static final Logger LOGGER = LogManager.getLogger(PartsFolderBeanInfo.class);

	private static final int CLSID = 10437;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor[] pds = super.getPropertyDescriptors();
			for (PropertyDescriptor pd : pds) {
				// The type property is hidden, since PartsFolder.setType ignores its argument and
				// always uses PSKPart.
				if (pd instanceof SimpleInternalFolderBeanInfo.TypeDescriptor) {
					pd.setHidden(true);
					pd.setExpert(false);
					pd.setPreferred(false);
				}
			}
			// The two derived-value descriptors are appended after the adjusted inherited ones.
			return addPropertyDescriptors(pds, //
					new PropertyDescriptor[] { new PartsListValueDescriptor(getBeanClass()), new BooleanAsStringValueDescriptor(getBeanClass()) });
		} catch (Exception e) {
			LOGGER.error("Error adding property descriptors", e);
			// Any failure is logged and yields null instead of a partial list.
			return null;
		}
	}

	@Override
	protected Class<PartsFolder> getBeanClass() {
		return PartsFolder.class;
	}

	public static class PartsListValueDescriptor extends StringPropertyDescriptor {
		PartsListValueDescriptor(final Class<PartsFolder> beanClass) throws IntrospectionException {
			// Reads through getCachedPartsList; no write method name is given, so the property has
			// no setter.
			super("partsList", beanClass, "getCachedPartsList", null);
			setStorageType(1);
			setDisplayName(Res.get(CLSID, 4));
			setShortDescription(Res.get(CLSID, 5));
			setMandatory(2);
		}

		@Override
		public boolean getCheckEnabled() {
			return false;
		}
	}

	public static class BooleanAsStringValueDescriptor extends StringPropertyDescriptor {
		BooleanAsStringValueDescriptor(final Class<PartsFolder> beanClass) throws IntrospectionException {
			// Reads through getCachedBoolAsString, so the property shows "true" or "false" as
			// text, with no setter.
			super("boolAsString", beanClass, "getCachedBoolAsString", null);
			setStorageType(1);
			setDisplayName(Res.get(CLSID, 6));
			setShortDescription(Res.get(CLSID, 7));
			setMandatory(2);
		}

		@Override
		public boolean getCheckEnabled() {
			return false;
		}
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		// Places the folder in the structure group, while PSKPart is in the component group.
		bd.setValue("BeanGroup1", GROUP_STRUCTURE);
		return bd;
	}
}
