/*
 * Describes PDURepetitionServiceTactic to the bean-based model editor by appending two descriptors
 * to those of ContainerTacticSupportBeanInfo. One is a reference restricted to
 * PDURepetitionService and one is an enumerated action. Labels come from the Res string table
 * under this class's id, and the tactic is placed in the tactic communication group.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class PDURepetitionServiceTacticBeanInfo extends ContainerTacticSupportBeanInfo {
    private static final int CLSID = 10493;
    private static final ApplicationLogger LOGGER = ApplicationLogger
            .getLogger(PDURepetitionServiceTacticBeanInfo.class);

    /*
     * (non-Javadoc)
     *
     * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo#getPropertyDescriptors()
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // If a descriptor constructor throws, a warning is logged and null is returned in
            // place of the descriptor array.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[]{new RepetitionServicePropertyDescriptor(getBeanClass()),
                            new ActionPropertyDescriptor(getBeanClass())});
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }

    protected Class<PDURepetitionServiceTactic> getBeanClass() {
        return PDURepetitionServiceTactic.class;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.beans.BeanInfo#getBeanDescriptor()
     */
    public BeanDescriptor getBeanDescriptor() {
        // Resource index 1 supplies the bean's display name.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TACTIC_COMMUNICATION);

        return bd;
    }

    /* All property descriptors below */

    private static class RepetitionServicePropertyDescriptor extends ObjectPropertyDescriptor {

        /**
         * @param beanClass
         * @throws Exception
         */
        RepetitionServicePropertyDescriptor(Class<PDURepetitionServiceTactic> beanClass) throws Exception {
            super(PDURepetitionServiceTactic.PROPERTY_REPETITIONSERVICE, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);

            // Only PDURepetitionService atoms can be chosen, which is the type execute() resolves
            // the reference to.
            setReferenceClass(PDURepetitionService.class);
        }
    }

    private static class ActionPropertyDescriptor extends EnumPropertyDescriptor {

        /**
         * @param beanClass
         * @throws Exception
         */
        ActionPropertyDescriptor(Class<PDURepetitionServiceTactic> beanClass) throws Exception {
            super(PDURepetitionServiceTactic.PROPERTY_ACTION, beanClass);
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(0);
            // Position in both arrays lines up with the action values handled in execute(): index
            // 0 START, index 1 STOP. Reordering them would swap the meaning of stored actions.
            String xmlTags[] = new String[]{"START", "STOP"};
            // Display labels from the resource table, in the same order as the XML tags.
            String tags[] = new String[]{Res.get(CLSID, 6), Res.get(CLSID, 7)};

            this.setTags(tags);
            this.setXmlTags(xmlTags);
        }
    }

}
