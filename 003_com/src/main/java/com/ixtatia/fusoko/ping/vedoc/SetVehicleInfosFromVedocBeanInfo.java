/*
 * Describes SetVehicleInfosFromVedoc to the bean editor: the inherited descriptors plus two
 * reference properties. ecusFolder takes ContainerAtom and ecusList takes ArrayListBean, the same
 * classes that execute later uses to resolve them. Texts come from Res by CLSID and index, and the
 * bean is placed in the tactic value group.
 */
package com.ixtatia.fusoko.ping.vedoc;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.array.ArrayListBean;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class SetVehicleInfosFromVedocBeanInfo  extends GrAtomBeanInfo
{
	private static final int CLSID = 10380;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(SetVehicleInfosFromVedocBeanInfo.class);

	public PropertyDescriptor[] getPropertyDescriptors() 
	{
		try 
		{
			// Unlike the validity bean infos, this passes the inherited descriptors on unchanged,
			// enable included.
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] { 
							new EcusFolderPropertyDescriptor(getBeanClass()), 
							new EcusListPropertyDescriptor(getBeanClass()),
					});
		}
		catch (Exception e) 
		{
			// Any exception while building descriptors, including one thrown by the descriptor
			// constructors below, is logged and null is returned.
			LOGGER.warn("Error adding property descriptors", e);
			return null;
		}
	}

	protected Class<SetVehicleInfosFromVedoc> getBeanClass() 
	{
		return SetVehicleInfosFromVedoc.class;
	}

	public BeanDescriptor getBeanDescriptor() 
	{
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_TACTIC_VALUE);
		return bd;
	}


	//---------------------------------------------------------------
	// SetVehicleInfosFromVedoc.ecusFolder
	//---------------------------------------------------------------
	private static class EcusFolderPropertyDescriptor extends ObjectPropertyDescriptor
	{
		EcusFolderPropertyDescriptor(Class<SetVehicleInfosFromVedoc> beanClass) throws Exception
		{
			super(SetVehicleInfosFromVedoc.PROPERTY_ECUSFOLDER, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(0);
			// ContainerAtom matches the class that execute passes to getRefObject for this
			// reference.
			setReferenceClass(ContainerAtom.class);
		}
	}
	
	//---------------------------------------------------------------
	// SetVehicleInfosFromVedoc.ecusList
	//---------------------------------------------------------------
	private static class EcusListPropertyDescriptor extends ObjectPropertyDescriptor
	{
		EcusListPropertyDescriptor(Class<SetVehicleInfosFromVedoc> beanClass) throws Exception
		{
			super(SetVehicleInfosFromVedoc.PROPERTY_ECUSLIST, beanClass);
			setDisplayName(Res.get(CLSID, 4));
			setShortDescription(Res.get(CLSID, 5));
			setPreferred(true);
			setMandatory(0);
			// ArrayListBean matches the class that execute passes to getRefObject for this
			// reference.
			setReferenceClass(ArrayListBean.class);
		}
	}
}
