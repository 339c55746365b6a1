/*
 * Describes the tactic's two reference properties to the bean framework and adds them after the
 * inherited descriptors. Each is marked preferred and mandatory and restricted to a variable
 * class. The bean's name and each property's texts come from resource entries under CLSID.
 */
package com.ixtatia.fusoko.bigData.xrd.history;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/*******************************************************************************************************
 * 
 * Description: 
 *     Provides the following elements of BeanInfo
 *     
 *         - PropertyDescriptor's for all fields of the Nucleus  object
 *     
 */ 
 public class CallHistoricShortTestServiceBeanInfo extends ContainerTacticSupportBeanInfo 
{
 	/**
 	 * Resource key base. Index 1 is the bean name, 2 and 3 are the existence property's display
 	 * name and description, and 4 and 5 are the count property's.
 	 */
 	private static final int CLSID = 10554;
 	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(CallHistoricShortTestServiceBeanInfo.class);

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() 
	{
		try 
		{
			// The new descriptors are appended to the inherited ones, so the base tactic
			// properties stay editable.
			return addPropertyDescriptors( 
				super.getPropertyDescriptors(),
				new PropertyDescriptor[] { 
					new HistoryDataExistPropertyDescriptor(getBeanClass()),
					new HistoryDataCountPropertyDescriptor(getBeanClass()),
				});
		} 
		catch (Exception e) 
		{
			LOGGER.warn("Error adding property descriptors", e);
			// If a descriptor cannot be built, null is returned instead of the inherited
			// descriptors.
			return null;
		}
	}

	protected Class<CallHistoricShortTestService> getBeanClass()
	{
		return CallHistoricShortTestService.class;
	}



	public BeanDescriptor getBeanDescriptor() 
	{
		BeanDescriptor bd = getBeanDescriptor( Res.get( CLSID, 1 ) );
		bd.setValue("BeanGroup1",GROUP_AUTHORING);
		return bd;
	}



	private static class HistoryDataExistPropertyDescriptor extends ObjectPropertyDescriptor
	{
		HistoryDataExistPropertyDescriptor(Class<CallHistoricShortTestService> beanClass) throws Exception
		{
			super(CallHistoricShortTestService.PROPERTY_HISTORYDATAEXIST, beanClass);
			setDisplayName (Res.get(CLSID, 2));
			setShortDescription (Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(1);
			// This limits the authored object to a BooleanVariable, the class setResults resolves
			// the reference to. The count descriptor below does the same with IntegerVariable.
			setReferenceClass(BooleanVariable.class);
		}
	}

	private static class HistoryDataCountPropertyDescriptor extends ObjectPropertyDescriptor
	{
		HistoryDataCountPropertyDescriptor(Class<CallHistoricShortTestService> beanClass) throws Exception
		{
			super(CallHistoricShortTestService.PROPERTY_HISTORYDATACOUNT, beanClass);
			setDisplayName (Res.get(CLSID, 4));
			setShortDescription (Res.get(CLSID, 5));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(IntegerVariable.class);
		}
	}
}
