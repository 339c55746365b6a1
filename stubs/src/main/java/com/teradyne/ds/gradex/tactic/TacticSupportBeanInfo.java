// Stand-in for the host runtime (bean properties): the BeanInfo base of plain tactics.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;

public class TacticSupportBeanInfo extends GrAtomBeanInfo
{
	@Override
	protected Class<?> getBeanClass()
	{
		return TacticSupport.class;
	}
}
