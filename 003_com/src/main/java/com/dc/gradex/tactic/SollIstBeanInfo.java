/*
 * Describes SollIst for bean introspection. It adds a boolean withGUI property to the property
 * descriptors inherited from the container tactic bean info and puts the bean in the tool group.
 * Display texts come from the resource table under this class id.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SollIstBeanInfo extends ContainerTacticSupportBeanInfo {
    
    private static final Logger LOGGER = LogManager.getLogger(SollIstBeanInfo.class);
    
    private static final int CLSID = 10024;

    /*
     * {@inheritDoc}
     * 
     * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo#getPropertyDescriptors()
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Any failure while building the descriptors, including an IntrospectionException from the
        // withGUI descriptor, is logged, and the method then returns null instead of a partial
        // array.
        try {
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
                    new WithGUIDescriptor(getBeanClass()) 
       });
        }
        catch (Exception e) {
            LOGGER.error("Error adding property descriptors", e);
        }
        return null;
    }

    protected Class<SollIst> getBeanClass() {
        return SollIst.class;
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TOOL);
        return bd;
    }
    
    /*   Descriptor for the withGUI property.
     */
    private static class WithGUIDescriptor extends BooleanPropertyDescriptor {
        WithGUIDescriptor(Class<SollIst> beanClass) throws IntrospectionException {
            // The name matches the property name fired by SollIst.setWithGUI and its
            // getWithGUI/setWithGUI accessor pair.
            super("withGUI", beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(1);
        }
    }
}
