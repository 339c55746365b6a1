/*
 * Describes EcuValidityBool to the bean editor. It keeps the inherited descriptors with the enable
 * entry hidden, then appends two more: one for the sourceBoolean reference and one for the
 * getter-only pingXMLTag. Display texts come from Res, keyed by CLSID plus an index, and the bean
 * is placed in the authoring group.
 */
package com.ixtatia.fusoko.ping.validity;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class EcuValidityBoolBeanInfo extends GrAtomBeanInfo
{
	private static final int CLSID = 10451;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(EcuValidityBoolBeanInfo.class);

	protected Class<EcuValidityBool> getBeanClass()
	{
		return EcuValidityBool.class;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			final PropertyDescriptor[] pds = super.getPropertyDescriptors();
			for (PropertyDescriptor pd : pds)
			{
				// Each inherited EnableDescriptor loses its expert and preferred flags and is
				// hidden. EcuValidityBoolManipulator likewise reports any enable value as ignored.
				if (pd instanceof EnableDescriptor)
				{
					pd.setExpert(false);
					pd.setPreferred(false);
					pd.setHidden(true);
				}
			}
			return addPropertyDescriptors(pds, new PropertyDescriptor[] {
					new SourceBooleanPropertyDescriptor(getBeanClass()), 
					new PingXMLTagPropertyDescriptor(getBeanClass()), 
			});
		}
		catch (IntrospectionException e)
		{
			// If building a descriptor fails, the failure is logged and null is returned rather
			// than a partial array.
			LOGGER.warn("Error adding property descriptors", e);
			return null;
		}
	}

	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	
	//--------------------------------------------
	// EcuValidityBool.sourceBoolean
	//--------------------------------------------
	private static class SourceBooleanPropertyDescriptor extends BooleanObjectPropertyDescriptor
	{
		SourceBooleanPropertyDescriptor(Class<EcuValidityBool> beanClass) throws IntrospectionException
		{
			super(EcuValidityBool.PROPERTY_SOURCEBOOLEAN, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(0);
			// The nucleus saves sourceBoolean with writeReference, and BooleanValue is given here
			// as the class that reference points to.
			setReferenceClass(BooleanValue.class);
		}
	}
	
	//--------------------------------------------
	// EcuValidityBool.pingXMLTag
	//--------------------------------------------
	private static class PingXMLTagPropertyDescriptor extends StringPropertyDescriptor
	{
		PingXMLTagPropertyDescriptor(Class<EcuValidityBool> beanClass) throws IntrospectionException
		{
			// Only a getter name is passed, with null where a setter name would go. This matches
			// EcuValidityBool, which has getPingXMLTag but no setPingXMLTag.
			super("pingXMLTag", beanClass, "getPingXMLTag", null);
			setDisplayName(Res.get(CLSID, 4));
			setShortDescription(Res.get(CLSID, 5));
			setPreferred(true);
			setMandatory(0);
		}
	}
}
