/*
 * Describes PDURepetitionService to the bean-based model editor by appending four property
 * descriptors (PDU, repetition time, link reference, author note) to those inherited from
 * GrAtomBeanInfo. Display names and descriptions come from the Res string table under this class's
 * id. The bean descriptor places the atom in the tactic communication group.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.beans.ByteArrayObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.IntegerObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class PDURepetitionServiceBeanInfo extends GrAtomBeanInfo {
    /**
     * Resource id shared by every Res.get lookup in this class; the second argument selects the
     * individual string.
     */
    private static final int CLSID = 10492;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(PDURepetitionServiceBeanInfo.class);

    /**
     * @see com.teradyne.ds.gradex.atom.GrAtomBeanInfo#getPropertyDescriptors()
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The new descriptors are appended after the inherited ones. Any exception from a
            // descriptor constructor is logged, and null is returned in place of the descriptor
            // array.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[]{new PduPropertyDescriptor(getBeanClass()),
                            new RepetitionTimePropertyDescriptor(getBeanClass()),
                            new Asam3DLinkPropertyDescriptor(getBeanClass()),
                            new AuthorNotePropertyDescriptor(getBeanClass())});
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }

    /**
     * Passed to each descriptor constructor, so all four bind to PDURepetitionService.
     */
    protected Class<PDURepetitionService> getBeanClass() {
        return PDURepetitionService.class;
    }

    /**
     * @see java.beans.BeanInfo#getBeanDescriptor()
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        // Groups this atom with the communication tactics in the editor.
        bd.setValue("BeanGroup1", GROUP_TACTIC_COMMUNICATION);
        return bd;
    }

    /*******************************************************************************************************************
     * All property descriptors below
     ******************************************************************************************************************/

    private static class PduPropertyDescriptor extends ByteArrayObjectPropertyDescriptor {

        PduPropertyDescriptor(Class<PDURepetitionService> beanClass) throws Exception {
            // The property name constant matches the one the service fires in setPdu and reads in
            // servicePDU().
            super(PDURepetitionService.PROPERTY_PDU, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);
        }
    }

    private static class RepetitionTimePropertyDescriptor extends IntegerObjectPropertyDescriptor {

        RepetitionTimePropertyDescriptor(Class<PDURepetitionService> beanClass) throws Exception {
            // Integer descriptor, matching IntegerObjectPropertyDescriptor.getInt in repTime().
            super(PDURepetitionService.PROPERTY_REPETITIONTIME, beanClass);
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(0);
        }
    }

    private static class Asam3DLinkPropertyDescriptor extends ObjectPropertyDescriptor {

        Asam3DLinkPropertyDescriptor(Class<PDURepetitionService> beanClass) throws Exception {
            super(PDURepetitionService.PROPERTY_ASAM3DLINK, beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(0);

            // Limits what can be referenced to ICAsam3dLink objects, the same type
            // getAsam3dLinkAsLink resolves to.
            setReferenceClass(ICAsam3dLink.class);
        }

    }

    private static class AuthorNotePropertyDescriptor extends StringPropertyDescriptor {

        AuthorNotePropertyDescriptor(Class<PDURepetitionService> beanClass) throws Exception {
            // Names getAuthorNote as the read method and passes null in the write-method position,
            // so the note shown is the fixed text from the service.
            super(PDURepetitionService.PROPERTY_AUTHORNOTE, beanClass, "getAuthorNote", null);
            setDisplayName(Res.get(CLSID, 8));
            setShortDescription(Res.get(CLSID, 9));
            setPreferred(true);
            setMandatory(1);
        }
    }
}
