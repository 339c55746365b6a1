// Stand-in for the host runtime (bean properties): the BeanInfo base of container atoms.
package com.teradyne.ds.gradex.atom;

public class ContainerAtomBeanInfo extends GrAtomBeanInfo
{
	@Override
	protected Class<?> getBeanClass()
	{
		return ContainerAtom.class;
	}
}
