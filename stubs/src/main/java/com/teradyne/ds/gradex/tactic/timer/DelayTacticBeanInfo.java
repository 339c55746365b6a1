// Stand-in for the host runtime (bean properties): the BeanInfo of DelayTactic; a program file
// gives its time as a quantity, e.g. quantityTime="2 s" or "500 ms".
package com.teradyne.ds.gradex.tactic.timer;

import com.teradyne.ds.gradex.quantity.QuantityObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.TacticSupportBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class DelayTacticBeanInfo extends TacticSupportBeanInfo
{
	@Override
	protected Class<?> getBeanClass()
	{
		return DelayTactic.class;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			QuantityObjectPropertyDescriptor time = new QuantityObjectPropertyDescriptor("quantityTime", DelayTactic.class);
			time.setNominalOnly(true);
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] { time });
		}
		catch (IntrospectionException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
