/*
 * Describes the tactic to bean introspection: it appends a dtcFolder property, restricted to
 * InternalFolder references, to the inherited descriptors. It also takes the bean name, display
 * name and description from Res entries under CLSID, and places the bean in the communication
 * group.
 */
package com.ixtatia.fusoko.support.cleardtc;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("rawtypes")
public class DAIClearSingleDtcBeanInfo extends ContainerTacticSupportBeanInfo {

	private static final Logger LOGGER = LogManager.getLogger(DAIClearSingleDtcBeanInfo.class);
	/**
	 * Resource class id; Res entries 1, 2 and 3 under it supply the bean name, the property
	 * display name and the property description.
	 */
	private static final int CLSID = 10096;

	/**
	 * Creates a new <code>DAIClearSingleDtcBeanInfo</code> object.
	 */
	public DAIClearSingleDtcBeanInfo() {
	}

	protected Class<DAIClearSingleDtc> getBeanClass() {
		return DAIClearSingleDtc.class;
	}

	
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Keeps the inherited tactic properties and adds dtcFolder after them.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] { new DtcFolderPropertyDescriptor(getBeanClass()) });
		} catch (Exception e) {
			LOGGER.error("Error adding property descriptors", e);
			return null; // triggers introspection the regular way!
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_COMMUNICATION);
		return bd;
	}

	/**
	 * Marks dtcFolder as a preferred property with mandatory level 0, whose value must reference
	 * an InternalFolder.
	 */
	private static class DtcFolderPropertyDescriptor extends ObjectPropertyDescriptor {
		DtcFolderPropertyDescriptor(Class<DAIClearSingleDtc> beanClass) throws Exception {
			super(DAIClearSingleDtc.PROPERTY_DTCFOLDER, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(InternalFolder.class);
		}
	}
}
