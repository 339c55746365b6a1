/*
 * Describes ReadCustomComplaintInfos to JavaBeans introspection. It supplies a bean descriptor in
 * the GROUP_AUTHORING group and adds four reference properties to the inherited descriptors. Each
 * nested descriptor class follows one pattern: it binds a property name constant from the tactic,
 * display and short description texts from Res under CLSID, the preferred flag, mandatory 1, and
 * the variable type the reference may point to. Text indices run in pairs, from 2 and 3 for the id
 * up to 8 and 9 for availability, with 1 used for the bean itself.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ReadCustomComplaintInfosBeanInfo extends ContainerTacticSupportBeanInfo {

    private static final int CLSID = 10555;
    private static final ApplicationLogger LOGGER = ApplicationLogger
            .getLogger(ReadCustomComplaintInfosBeanInfo.class);

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // If any of the four constructors throws, no descriptor is added; the warning is
            // logged and null is returned.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[] {
                        new SymptomIDPropertyDescriptor(getBeanClass()),
                        new ComplaintCommentPropertyDescriptor(getBeanClass()),
                        new ComplaintDescriptionPropertyDescriptor(getBeanClass()),
                        new ComplaintAvailablePropertyDescriptor(getBeanClass())
                    });
        }
        catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }

    /**
     * Used by every descriptor constructor here to tie each property to the tactic class.
     */
    protected Class<ReadCustomComplaintInfos> getBeanClass() {
        return ReadCustomComplaintInfos.class;
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    private static class SymptomIDPropertyDescriptor extends ObjectPropertyDescriptor {

        SymptomIDPropertyDescriptor(Class<ReadCustomComplaintInfos> beanClass) throws Exception {
            super(ReadCustomComplaintInfos.PROPERTY_SYMPTOMID, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(1);

            // The id is read as a string, so the input must be a StringVariable.
            setReferenceClass(StringVariable.class);
        }
    }

    private static class ComplaintCommentPropertyDescriptor extends ObjectPropertyDescriptor {

        ComplaintCommentPropertyDescriptor(Class<ReadCustomComplaintInfos> beanClass) throws Exception {
            super(ReadCustomComplaintInfos.PROPERTY_COMPLAINTCOMMENT, beanClass);
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(1);

            // Output target for the complaint comment, which setResults writes with
            // setStringValue.
            setReferenceClass(StringVariable.class);
        }
    }

    private static class ComplaintDescriptionPropertyDescriptor extends ObjectPropertyDescriptor {

        ComplaintDescriptionPropertyDescriptor(Class<ReadCustomComplaintInfos> beanClass) throws Exception {
            super(ReadCustomComplaintInfos.PROPERTY_COMPLAINTDESCRIPTION, beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(1);

            // Output target for the description, also written as a string.
            setReferenceClass(StringVariable.class);
        }
    }
    
    private static class ComplaintAvailablePropertyDescriptor extends ObjectPropertyDescriptor {

        ComplaintAvailablePropertyDescriptor(Class<ReadCustomComplaintInfos> beanClass) throws Exception {
            super(ReadCustomComplaintInfos.PROPERTY_COMPLAINTAVAILABLE, beanClass);
            setDisplayName(Res.get(CLSID, 8));
            setShortDescription(Res.get(CLSID, 9));
            setPreferred(true);
            setMandatory(1);

            // Availability is the only output typed as BooleanVariable, matching the
            // setBooleanValue call in setResults.
            setReferenceClass(BooleanVariable.class);
        }
    }

}
