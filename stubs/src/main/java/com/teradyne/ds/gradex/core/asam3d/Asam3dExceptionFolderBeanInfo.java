// Stand-in for the host runtime (Softing (core) asam3d layer): the bean info of the exception folder.
package com.teradyne.ds.gradex.core.asam3d;

import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;

public class Asam3dExceptionFolderBeanInfo extends ContainerAtomBeanInfo
{
	@Override
	protected Class<?> getBeanClass()
	{
		return Asam3dExceptionFolder.class;
	}
}
