package com.ixtatia.fusoko.tactic.encryptExfResponseFileTactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * This is the implementation class for the BeanInfo of tactic DecryptExfResponseFile (Encrypt/Decrypt ASCC-Response File)
 * for ASCC (Protocol File Interface).
 * 
 * 
 */
public class DecryptExfResponseFileBeanInfo extends ContainerTacticSupportBeanInfo {

    /** logger */
    private static final ApplicationLogger LOGGER = ApplicationLogger
            .getLogger(DecryptExfResponseFileBeanInfo.class);

    /** class id for the resource bundle */
    private final static int CLSID = 15058;    
    
    /**
     * Get bean class for tactic
     * 
     * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo#getBeanClass()
     * @return bean class
     */
    protected Class getBeanClass() {
        // The property names "finLogExf" and "finLog" used below must match
        // getFinLogExf/setFinLogExf and getFinLog/setFinLog on this class.
        return DecryptExfResponseFile.class;
    }
    
    /**
     * Get bean descriptor for tactic
     * 
     * @return bean descriptor of DecryptExfResponseFile that will be used for customize screen of the tactic
     */
    public BeanDescriptor getBeanDescriptor() {
        // Resource entry 1 of class id 15058 is the tactic name; entries 2 and 3 label the two
        // file properties.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID,1));
        bd.setValue("BeanGroup1", GROUP_TACTIC);
        return bd;
    }
    
    /**
     * Get property descriptor that contains the data for the customization screen
     * 
     * @return property descriptors that are used for customize screen of the tactic
     */
   public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pd = null;
        try {
            // The two file descriptors are appended after the inherited ones rather than replacing
            // them.
            pd = addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{
                    new ExfFinLogPropertyDescriptor(getBeanClass()),
                    new FinLogPropertyDescriptor(getBeanClass()),
            });
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            // Any failure in a descriptor constructor yields null instead of a partial list.
            pd = null;
        }
        return pd;
    }
    
    /**
     * Class for property descriptor of encrypted Finlog-file
     * 
     */
    private static class ExfFinLogPropertyDescriptor extends FileObjectPropertyDescriptor {
        ExfFinLogPropertyDescriptor(Class beanClass)
                throws Exception {
            super(DecryptExfResponseFile.PROPERTY_FINLOG_EXF, beanClass);
            setDisplayName(Res.get(CLSID,2));
            setPreferred(true);
            // Both file properties get the same preferred and mandatory settings.
            setMandatory(0);
        }
    }

    /**
     * Class for property descriptor of Finlog-file
     * 
     */
    private static class FinLogPropertyDescriptor extends FileObjectPropertyDescriptor {
        FinLogPropertyDescriptor(Class beanClass)
                throws Exception {
            super(DecryptExfResponseFile.PROPERTY_FINLOG_LOG, beanClass);
            setDisplayName(Res.get(CLSID,3));
            setPreferred(true);
            setMandatory(0);
        }
    }
}
