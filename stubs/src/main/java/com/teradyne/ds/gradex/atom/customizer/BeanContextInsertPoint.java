// Stand-in for the host runtime (authoring): an insert point into a bean context (a container).
package com.teradyne.ds.gradex.atom.customizer;

import java.beans.beancontext.BeanContext;

public class BeanContextInsertPoint implements InsertPoint
{
	private final BeanContext beanContext;

	public BeanContextInsertPoint(BeanContext beanContext)
	{
		this.beanContext = beanContext;
	}

	public BeanContext getBeanContext()
	{
		return beanContext;
	}
}
