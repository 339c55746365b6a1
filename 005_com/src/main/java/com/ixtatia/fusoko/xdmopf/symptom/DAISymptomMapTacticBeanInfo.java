package com.ixtatia.fusoko.xdmopf.symptom;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.symptomMap.SymptomMapTacticBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class DAISymptomMapTacticBeanInfo.
 */
public class DAISymptomMapTacticBeanInfo extends SymptomMapTacticBeanInfo {

	/** The Constant CLSID. */
	private static final int CLSID = 10392;
	
	/** The Constant LOGGER. */
	private static final Logger LOGGER = LogManager.getLogger(DAISymptomMapTactic.class);

	/**
	 * Gets the property descriptors.
	 *
	 * @return the property descriptors
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The four properties are appended to the inherited ones. Each name must match a
			// getter/setter pair on DAISymptomMapTactic and its PROPERTY_ constant.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
					new LogNamePropertyDescriptor(getBeanClass()),
					new DiogNamesFolderPropertyDescriptor(getBeanClass()),
					new ShortTestToolPropertyDescriptor(getBeanClass()),
					new IncludeDtcTestsPropertyDescriptor(getBeanClass())
				});
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
			// Returning null from getPropertyDescriptors tells java.beans to fall back to
			// automatic introspection.
			return null;
		}
	}

	/**
	 * Gets the bean descriptor.
	 *
	 * @return the bean descriptor
	 */
	public BeanDescriptor getBeanDescriptor() {
		// Resource index 1 is the bean name. Each property then uses a display-name/description
		// pair: 2/3, 4/5, 6/7 and 8/9.
		return getBeanDescriptor(Res.get(CLSID, 1));
	}

	/**
	 * Gets the bean class.
	 *
	 * @return the bean class
	 */
	protected Class<DAISymptomMapTactic> getBeanClass() {
		return DAISymptomMapTactic.class;
	}

	/**
	 * The Class LogNamePropertyDescriptor.
	 */
	private static class LogNamePropertyDescriptor extends StringObjectPropertyDescriptor {

		/**
		 * Instantiates a new log name property descriptor.
		 *
		 * @param theClass the the class
		 * @throws Exception the exception
		 */
		LogNamePropertyDescriptor(Class<DAISymptomMapTactic> theClass) throws Exception {
			// This must equal DAISymptomMapTactic.PROPERTY_LOGNAME, which the tactic uses to fire
			// its change events.
			super("logName", theClass);
			this.setDisplayName(Res.get(CLSID, 2));
			this.setShortDescription(Res.get(CLSID, 3));
			this.setPreferred(true);
			this.setMandatory(0);
		}
	}

	/**
	 * The Class DiogNamesFolderPropertyDescriptor.
	 */
	private static class DiogNamesFolderPropertyDescriptor extends ObjectPropertyDescriptor {

		/**
		 * Instantiates a new diog names folder property descriptor.
		 *
		 * @param theClass the the class
		 * @throws Exception the exception
		 */
		DiogNamesFolderPropertyDescriptor(Class<DAISymptomMapTactic> theClass) throws Exception {
			super("diogNamesFolder", theClass);
			this.setDisplayName(Res.get(CLSID, 4));
			this.setShortDescription(Res.get(CLSID, 5));
			this.setPreferred(true);
			this.setMandatory(0);
			// This is the same class getDiogNames resolves the stored reference with.
			super.setReferenceClass(InternalFolder.class);
		}
	}

	/**
	 * The Class ShortTestToolPropertyDescriptor.
	 */
	private static class ShortTestToolPropertyDescriptor extends ObjectPropertyDescriptor {

		/**
		 * Instantiates a new short test tool property descriptor.
		 *
		 * @param theClass the the class
		 * @throws Exception the exception
		 */
		ShortTestToolPropertyDescriptor(Class<DAISymptomMapTactic> theClass) throws Exception {
			super("shortTestTool", theClass);
			this.setDisplayName(Res.get(CLSID, 6));
			this.setShortDescription(Res.get(CLSID, 7));
			this.setPreferred(true);
			this.setMandatory(0);
			// This is the same class getDtcContainerList resolves the stored reference with.
			super.setReferenceClass(ShortTestTool.class);
		}
	}
	
	/**
	 * The Class IncludeDtcTestsPropertyDescriptor.
	 */
	private static class IncludeDtcTestsPropertyDescriptor extends BooleanObjectPropertyDescriptor {

		/**
		 * Instantiates a new include dtc tests property descriptor.
		 *
		 * @param theClass the the class
		 * @throws Exception the exception
		 */
		IncludeDtcTestsPropertyDescriptor(Class<DAISymptomMapTactic> theClass) throws Exception {
			// isIncludeDtcTest reads this property by name through
			// BooleanObjectPropertyDescriptor.getBoolean.
			super("includeDtcTests", theClass);
			this.setDisplayName(Res.get(CLSID, 8));
			this.setShortDescription(Res.get(CLSID, 9));
			this.setPreferred(true);
			this.setMandatory(0);
		}
	}

}
