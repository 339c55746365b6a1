// Stand-in for the host runtime (bean properties): the BeanInfo of SimpleInternalFolder.
package com.teradyne.ds.gradex.atom;

public class SimpleInternalFolderBeanInfo extends ContainerAtomBeanInfo
{
	@Override
	protected Class<?> getBeanClass()
	{
		return SimpleInternalFolder.class;
	}
}
