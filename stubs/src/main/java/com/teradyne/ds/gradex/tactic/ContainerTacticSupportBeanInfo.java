// Stand-in for the host runtime (bean properties): the BeanInfo base of container tactics.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;

public class ContainerTacticSupportBeanInfo extends ContainerAtomBeanInfo
{
	@Override
	protected Class<?> getBeanClass()
	{
		return ContainerTacticSupport.class;
	}
}
