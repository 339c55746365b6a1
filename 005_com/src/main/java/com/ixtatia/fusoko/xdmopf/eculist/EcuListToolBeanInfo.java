/*
 * Describes EcuListTool to the bean framework. It appends one property, the short-test tool
 * reference, to the inherited property descriptors and files the bean under the tool group.
 * Display texts come from the resource table keyed by CLSID, with indices 1 to 3.
 */
package com.ixtatia.fusoko.xdmopf.eculist;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * This is the bean info for a {@link EcuListTool}.
 */
public class EcuListToolBeanInfo extends ContainerTacticSupportBeanInfo {
    private static final int CLSID = 10578;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(EcuListToolBeanInfo.class);

    @SuppressWarnings("rawtypes")
	@Override
    protected Class getBeanClass() {
        return EcuListTool.class;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
                new ShortTestToolPropertyDescriptor(getBeanClass()) 
            });
        }
        catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
        }
        return null;
    }
    
    /**
     * Gets the bean description and sets its bean group.
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TOOL);
        return bd;
    }
    
    private static class ShortTestToolPropertyDescriptor extends ObjectPropertyDescriptor {
        ShortTestToolPropertyDescriptor(final Class beanClass) throws Exception {
            super(EcuListTool.PROPERTY_SHORTTESTTOOL, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);
            // Declares ShortTestTool as the class this property's value refers to, the same type
            // EcuListTool resolves it to.
            setReferenceClass(ShortTestTool.class);
        }
    }
}
