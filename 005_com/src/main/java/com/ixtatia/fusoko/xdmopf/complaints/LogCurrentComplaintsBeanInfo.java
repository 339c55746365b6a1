/*
 * Describes the LogCurrentComplaints tactic to JavaBeans introspection. It supplies a bean
 * descriptor in the GROUP_TACTIC_MISC group, labelled by Res text 1 of CLSID, and keeps the
 * inherited property descriptors with nothing added.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

 public class LogCurrentComplaintsBeanInfo extends ContainerTacticSupportBeanInfo {
    
    private static final int CLSID = 10390;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(LogCurrentComplaintsBeanInfo.class);

    protected Class<LogCurrentComplaints> getBeanClass() {
        return LogCurrentComplaints.class;
    }
    
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
        return bd;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // An empty array is appended, so the result holds only the inherited descriptors. Any
            // exception is logged and null is returned.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {});
        }
        catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }
       
}
