package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * 
 * BeanInfo class to declare the Descriptor objects for the properties
 * FlashwareKeys and AutoUpdateZGS which are declared in the respective
 * BeanClass. This class is used to receive the data entered by user for the
 * properties.
 * 
 */
public class SWRTDownloadTacticBeanInfo extends ContainerTacticSupportBeanInfo {

	 /**
	  * The Resource Folder Specific to this class.
	  */
	  private static final int CLSID = 15064;
	 
	  /**
	  * Main Logger instance.
	  */
	  private static final ApplicationLogger LOGGER =   ApplicationLogger.getLogger(SWRTDownloadTacticBeanInfo.class);
		  
	  /**
	  * Constants defining the GROUP NAME that must be Pre-Doc.
	  */
	  public static final String GROUP_PREDOC = Res.get(CLSID,10);

	/**
	 * Builds the PropertyDescritors array for the Gradex application
	 * 
	 * @return Array of PropertyDescriptor with all properties with Descriptor
	 *         class
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Appends the two tactic properties to those of the superclass. The names are the
			// constants the tactic passes to firePropertyChange.
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] {
							new FlashwareKeysPropertyDescriptor(getBeanClass()),
							new AutoUpdateZGSPropertyDescriptor(getBeanClass()) });
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
		}
		// After any failure no descriptors are returned, not even the inherited ones.
		return null;
	}

	/**
	 * Returns the BeanClass.
	 * 
	 * @return The Bean Class
	 */
	protected Class getBeanClass() {
		// Binds these descriptors to SWRTDownloadTactic, whose getter and setter names match the
		// property names.
		return SWRTDownloadTactic.class;
	}

	/**
	 * Returns the BeanDescriptor of this Bean Instance.
	 * 
	 * @return The Bean Descriptor
	 */
	public BeanDescriptor getBeanDescriptor() {
		// Resource entries of this folder: 1 is the bean name, 10 the group, 11 to 14 the property
		// names and descriptions.
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID,1));
		// The group path is the tactic group and the Pre-Doc group, joined by "/".
		bd.setValue("BeanGroup1", new StringBuilder(String.valueOf(GROUP_TACTIC)).append("/")
				.append(GROUP_PREDOC).toString());
		return bd;
	}

	/**
	 * Class to get the Property Descriptor for FlashwareKeys Class is used to get the
	 * Data about FlashwareKeys like Name, ContextSpecific and Shortdescription.
	 */
	private static class FlashwareKeysPropertyDescriptor extends
			StringObjectPropertyDescriptor {
		/**
		 * @param beanClass
		 * @exception java.lang.Exception
		 *                if error
		 */
		FlashwareKeysPropertyDescriptor(Class beanClass) throws Exception {
			super(SWRTDownloadTactic.PROPERTY_FLASHWAREKEYS, beanClass);
			
			setDisplayName(Res.get(CLSID,11));
			setShortDescription(Res.get(CLSID,12));
			setPreferred(true);
			setMandatory(0);			
		}
	}
	
	
	/**
	 * Class to get the Property Descriptor for AutoUpdateZGS Class is used to get the
	 * Data about AutoUpdateZGS like Name, ContextSpecific and Shortdescription.
	 */
	private static class AutoUpdateZGSPropertyDescriptor extends
	BooleanObjectPropertyDescriptor {
		/**
		* @param beanClass
		* @exception java.lang.Exception
		*                if error
		*/
		AutoUpdateZGSPropertyDescriptor(Class beanClass) throws Exception {
			super(SWRTDownloadTactic.PROPERTY_AUTOUPDATEZGS, beanClass);

			setDisplayName(Res.get(CLSID,13));
			setShortDescription(Res.get(CLSID,14));
			setPreferred(true);
			setMandatory(0);			
		}
	}
}
