/*
 * Bean description for EcuValidityFolder. The bean is put in the authoring group and marked
 * expert, and the inherited property descriptors are kept with the enable entry hidden and none
 * added.
 */
package com.ixtatia.fusoko.ping.validity;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.atom.SimpleInternalFolderBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class EcuValidityFolderBeanInfo extends SimpleInternalFolderBeanInfo
{
	private static final int CLSID = 10450;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(EcuValidityFolderBeanInfo.class);

	@Override
	protected Class<EcuValidityFolder> getBeanClass()
	{
		return EcuValidityFolder.class;
	}

	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		bd.setExpert(true);
		return bd;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			final PropertyDescriptor[] pds = super.getPropertyDescriptors();
			for (PropertyDescriptor pd : pds)
			{
				// Enable is hidden and demoted so the editor does not offer it, and
				// EcuValidityFolderManipulator reports any value that is set on it anyway.
				if (pd instanceof GrAtomBeanInfo.EnableDescriptor)
				{
					pd.setExpert(false);
					pd.setPreferred(false);
					pd.setHidden(true);
				}
			}
			return addPropertyDescriptors(pds, new PropertyDescriptor[] {
			});
		}
		catch (Exception e)
		{
			// Any exception is logged and null is returned in place of the descriptors.
			LOGGER.warn("Error adding property descriptors", e);
			return null;
		}
	}
}
