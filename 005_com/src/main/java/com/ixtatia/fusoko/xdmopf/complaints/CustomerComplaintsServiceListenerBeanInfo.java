/*
 * Describes the CustomerComplaintsServiceListener bean to JavaBeans introspection. It supplies a
 * hidden bean descriptor in the GROUP_AUTHORING group and adds one enumerated "action" property to
 * the inherited descriptors. Every text is looked up in Res by CLSID plus an index from 1 to 5.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class CustomerComplaintsServiceListenerBeanInfo extends ContainerTacticSupportBeanInfo {

	private static final int CLSID = 10387;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(CustomerComplaintsServiceListenerBeanInfo.class);


	protected Class<CustomerComplaintsServiceListener> getBeanClass() {
		return CustomerComplaintsServiceListener.class;
	}
	
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Appends the action descriptor to the inherited ones. If building it throws, the
            // warning is logged and null is returned instead of a partial array.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
                    new ActionPropertyDescriptor(getBeanClass())
            });
        }
        catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }
    
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		bd.setHidden(true);
		bd.setExpert(false);
		bd.setPreferred(false);
		return bd;
	}
	
	private static class ActionPropertyDescriptor extends EnumPropertyDescriptor {

		ActionPropertyDescriptor(Class<CustomerComplaintsServiceListener> beanClass) throws Exception {
			super("action", beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(1);

			// Stored keywords and displayed labels are listed in the same order. Position 0 pairs
			// addListener with text 4, and position 1 pairs removeListener with text 5.
			String[] xmlTags = {
					"addListener",
					"removeListener"
			};
			String[] tags = {
					Res.get(CLSID, 4),
					Res.get(CLSID, 5)
			};
			setTags(tags);
			setXmlTags(xmlTags);
		}
	}

}
