/*
 * Describes the EnableOnlyRelevantComplaints tactic to JavaBeans introspection. It supplies a bean
 * descriptor in the GROUP_TACTIC_MISC group and adds one currentSymptom property to the inherited
 * descriptors. The property's value is a reference to a HierarchicalSymptom. Texts are looked up
 * in Res by CLSID with indices 1 to 3.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class EnableOnlyRelevantComplaintsBeanInfo extends ContainerTacticSupportBeanInfo {

    private static final int CLSID = 10395;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(EnableOnlyRelevantComplaintsBeanInfo.class);


    protected Class<EnableOnlyRelevantComplaints> getBeanClass() {
        return EnableOnlyRelevantComplaints.class;
    }
    
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Unlike the sibling bean infos, this catches only IntrospectionException. On that
            // exception the warning is logged and the method falls through to return null.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
                    new CurrentSymptomPropertyDescriptor(getBeanClass())
            });
        }
        catch (IntrospectionException e) {
            LOGGER.warn("Error adding property descriptors", e);
        }
        return null;
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
        return bd;
    }
    
    private static class CurrentSymptomPropertyDescriptor extends ObjectPropertyDescriptor {

        CurrentSymptomPropertyDescriptor(Class<EnableOnlyRelevantComplaints> beanClass) throws IntrospectionException {
            // The property name comes from the tactic's PROPERTY_CURRENTSYMPTOM constant, so it
            // lines up with the getCurrentSymptom and setCurrentSymptom accessor pair.
            super(EnableOnlyRelevantComplaints.PROPERTY_CURRENTSYMPTOM, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);
            
            // Limits the referenced object to HierarchicalSymptom, the type that execute resolves
            // it to.
            setReferenceClass(HierarchicalSymptom.class);
        }
    }    
}
