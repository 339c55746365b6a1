/*
 * Describes GetDataPreDoc to the bean framework. It appends three properties (VIN/FIN, order UUID
 * and offline) to the inherited descriptors, takes their texts from resources keyed by CLSID and
 * an index, and files the bean under a tactic/PreDoc group.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * 
 * <b>Description:</b><br>
 * Bean for the tactic in PreDoc access to ASCC
 */
public class GetDataPreDocBeanInfo extends ContainerTacticSupportBeanInfo 
{
    /**
     * Resource key shared by all display texts of this bean; each Res.get call adds an index to
     * it.
     */
    private static final int CLSID = 15060;

    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(GetDataPreDocBeanInfo.class);
    
    /** The PREDOC group */
    public static final String GROUP_PREDOC = Res.get(CLSID,10);

	/* (non-Javadoc)
	 * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo#getPropertyDescriptors()
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// If any descriptor constructor throws, the error is logged and null is returned
			// rather than a partial array.
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] 
					{ 
					  new VINorFINPropertyDescriptor (getBeanClass()),
					  new OrderUUIDPropertyDescriptor(getBeanClass()),
					  new OfflinePropertyDescriptor(getBeanClass()),
		});
		}
		catch (Exception ex)
		{
			LOGGER.warn("Error adding property descriptors", ex);
			return null;
		}
	}
	
	protected Class<GetDataPreDoc> getBeanClass()
	{
		return GetDataPreDoc.class;
	}
	
	/* (non-Javadoc)
	 * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo#getBeanDescriptor()
	 */
	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID,1));
		// The group path is the inherited tactic group and the PreDoc group joined with '/'.
		bd.setValue("BeanGroup1", GROUP_TACTIC + "/" + GROUP_PREDOC);
		return bd;
	}
	
	private static class VINorFINPropertyDescriptor extends StringObjectPropertyDescriptor{
		/* (non-Javadoc)
		 * @see com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor#StringObjectPropertyDescriptor(String, java.lang.Class)
		 */
		VINorFINPropertyDescriptor(Class beanClass)
		throws Exception {
			super(GetDataPreDoc.PROPERTY_VINORFIN, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(0);
		}
	} //End VINorFINPropertyDescriptor
	
	private static class OrderUUIDPropertyDescriptor 
	extends StringObjectPropertyDescriptor{
		
		/* (non-Javadoc)
		 * @see com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor#StringObjectPropertyDescriptor(String, java.lang.Class)
		 */
		OrderUUIDPropertyDescriptor(Class beanClass) throws Exception {
			
			super(GetDataPreDoc.PROPERTY_ORDERUUID, beanClass);
			
			// Unlike the other two descriptors, this one sets no short description.
			setDisplayName(Res.get(CLSID,11));
			setPreferred(true);
			// Only the order UUID descriptor passes 1 to setMandatory; the VIN/FIN and offline
			// descriptors pass 0.
			setMandatory(1);
		}		
	} //End OrderUUIDPropertyDescriptor
	
	private static class OfflinePropertyDescriptor extends BooleanObjectPropertyDescriptor{

		/* (non-Javadoc)
		 * @see com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor#BooleanObjectPropertyDescriptor(String, java.lang.Class)
		 */
		OfflinePropertyDescriptor(Class beanClass)
		throws Exception {
			super(GetDataPreDoc.PROPERTY_OFFLINE, beanClass);
			setDisplayName(Res.get(CLSID,6));
			setShortDescription(Res.get(CLSID,7));
			setPreferred(true);
			setMandatory(0);
		}
		
	} //End OfflinePropertyDescriptor

} //End Class GetDataPreDocBeanInfo
