// Stand-in for the host runtime (bean properties): the BeanInfo of components.
package com.teradyne.ds.gradex.component;

import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;

public class ComponentBeanInfo extends ContainerAtomBeanInfo
{
	@Override
	protected Class<?> getBeanClass()
	{
		return Component.class;
	}
}
