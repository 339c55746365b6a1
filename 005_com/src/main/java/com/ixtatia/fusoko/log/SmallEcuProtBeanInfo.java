/*
 * Describes SmallEcuProt's editable properties to the bean introspection framework.
 * getPropertyDescriptors appends nine property descriptors, one per nested class, to those
 * inherited from ContainerTacticSupportBeanInfo, and getBeanDescriptor tags the bean with an
 * authoring group. Each nested constructor binds a property name on the class from getBeanClass
 * and takes its display name and short description from Res under CLSID. It then marks the
 * property preferred and sets a mandatory level; the object-reference descriptors also restrict
 * which class may be referenced. The nine property names match the nine fields that
 * SmallEcuProtNucleus persists.
 */
package com.ixtatia.fusoko.log;

import com.ixtatia.fusoko.variables.array.StringArray;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class SmallEcuProtBeanInfo extends ContainerTacticSupportBeanInfo {
    /**
     * Resource table key passed to Res.get. Index 1 supplies the bean's own text, and indexes 2 to
     * 19 give each property a display name and short description at two consecutive indexes.
     */
    private static final int CLSID = 10562;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(SmallEcuProtBeanInfo.class);


    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The inherited descriptors come first and these nine are appended. Any of the
            // constructors can throw, and one failure discards the whole array instead of
            // returning a partial list.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
                    new CallServicesFolderPropertyDescriptor(getBeanClass()),
                    new PresentationFolderPropertyDescriptor(getBeanClass()),
                    new MappingsFolderPropertyDescriptor(getBeanClass()),
                    new KeyValuesArrayPropertyDescriptor(getBeanClass()),
                    new ValuesArrayPropertyDescriptor(getBeanClass()),
                    new Asam3dLinkPropertyDescriptor(getBeanClass()),
                    new HexFormatPropertyDescriptor(getBeanClass()),
                    new BlankBeforeUnitPropertyDescriptor(getBeanClass()),
                    new AquaLogFunctionPropertyDescriptor(getBeanClass())
            });
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            // Callers get null here, not even the inherited descriptors, so a failure in any one
            // descriptor hides all of them; the cause shows only in the warning log.
            return null;
        }
    }

    @Override
    protected Class<SmallEcuProt> getBeanClass() {
        // Narrowed to Class<SmallEcuProt> so the result can be handed straight to the nested
        // descriptor constructors, which accept only that type.
        return SmallEcuProt.class;
    }

    /** {@inheritDoc} */
    public BeanDescriptor getBeanDescriptor() {
        // Resource index 1 supplies the bean's text, and the BeanGroup1 value places the bean in
        // the inherited GROUP_AUTHORING group.
        BeanDescriptor bd = getBeanDescriptor(Res.get(SmallEcuProtBeanInfo.CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }


    /**
     * Reference to the folder holding the call-service tactics, limited to SimpleInternalFolder;
     * the check in SmallEcuProtManipulator reports an error when it does not resolve.
     */
    private static class CallServicesFolderPropertyDescriptor extends ObjectPropertyDescriptor {

        CallServicesFolderPropertyDescriptor(Class<SmallEcuProt> paramBeanClass) throws Exception {
            super("callServicesFolder", paramBeanClass);
            setDisplayName(Res.get(SmallEcuProtBeanInfo.CLSID, 2));
            setShortDescription(Res.get(SmallEcuProtBeanInfo.CLSID, 3));
            setPreferred(true);
            setMandatory(1);
            setReferenceClass(SimpleInternalFolder.class);
        }
    }

    /**
     * Reference to the folder of response-parameter presentations, with the same class restriction
     * and mandatory level as the call-services folder; the manipulator cross-checks its contents
     * against the call services.
     */
    private static class PresentationFolderPropertyDescriptor extends ObjectPropertyDescriptor {

        PresentationFolderPropertyDescriptor(Class<SmallEcuProt> paramBeanClass) throws Exception {
            super("presentationFolder", paramBeanClass);
            setDisplayName(Res.get(SmallEcuProtBeanInfo.CLSID, 4));
            setShortDescription(Res.get(SmallEcuProtBeanInfo.CLSID, 5));
            setPreferred(true);
            setMandatory(1);
            setReferenceClass(SimpleInternalFolder.class);
        }
    }

    /**
     * Same SimpleInternalFolder restriction as the two folders above but with mandatory level 0;
     * the manipulator does not inspect it.
     */
    private static class MappingsFolderPropertyDescriptor extends ObjectPropertyDescriptor {

        MappingsFolderPropertyDescriptor(Class<SmallEcuProt> paramBeanClass) throws Exception {
            super("mappingsFolder", paramBeanClass);
            setDisplayName(Res.get(SmallEcuProtBeanInfo.CLSID, 6));
            setShortDescription(Res.get(SmallEcuProtBeanInfo.CLSID, 7));
            setPreferred(true);
            setMandatory(0);
            setReferenceClass(SimpleInternalFolder.class);
        }
    }

    /**
     * Both array properties reference a StringArray and share mandatory level 2, the only
     * descriptors in this class using that level.
     */
    private static class KeyValuesArrayPropertyDescriptor extends ObjectPropertyDescriptor {

        KeyValuesArrayPropertyDescriptor(Class<SmallEcuProt> paramBeanClass) throws Exception {
            super("keyValuesArray", paramBeanClass);
            setDisplayName(Res.get(SmallEcuProtBeanInfo.CLSID, 8));
            setShortDescription(Res.get(SmallEcuProtBeanInfo.CLSID, 9));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(StringArray.class);
        }
    }

    private static class ValuesArrayPropertyDescriptor extends ObjectPropertyDescriptor {

        ValuesArrayPropertyDescriptor(Class<SmallEcuProt> paramBeanClass) throws Exception {
            super("valuesArray", paramBeanClass);
            setDisplayName(Res.get(SmallEcuProtBeanInfo.CLSID, 10));
            setShortDescription(Res.get(SmallEcuProtBeanInfo.CLSID, 11));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(StringArray.class);
        }
    }

    private static class Asam3dLinkPropertyDescriptor extends ObjectPropertyDescriptor {
        Asam3dLinkPropertyDescriptor(Class<SmallEcuProt> aBeanClass) throws Exception {
            super("asam3dLink", aBeanClass);
            setDisplayName(Res.get(SmallEcuProtBeanInfo.CLSID, 12));
            setShortDescription(Res.get(SmallEcuProtBeanInfo.CLSID, 13));
            setPreferred(true);
            setMandatory(0);
            setReferenceClass(ICAsam3dLink.class);
        }
    }

    /**
     * Reference to an enumeration atom; the manipulator checks each of its list items against
     * SmallEcuProt.HEX_FORMAT.
     */
    private static class HexFormatPropertyDescriptor extends ObjectPropertyDescriptor {
        HexFormatPropertyDescriptor(Class<SmallEcuProt> aBeanClass) throws Exception {
            super("hexFormat", aBeanClass);
            setDisplayName(Res.get(SmallEcuProtBeanInfo.CLSID, 14));
            setShortDescription(Res.get(SmallEcuProtBeanInfo.CLSID, 15));
            setPreferred(true);
            setMandatory(0);
            setReferenceClass(EnumerationVariableAtom.class);
        }
    }

    /**
     * Boolean-valued property, so no reference class is set, although the nucleus still persists
     * it with writeReference.
     */
    private static class BlankBeforeUnitPropertyDescriptor extends BooleanObjectPropertyDescriptor {
        BlankBeforeUnitPropertyDescriptor(Class<SmallEcuProt> aBeanClass) throws Exception {
            super("blankBeforeUnit", aBeanClass);
            setDisplayName(Res.get(SmallEcuProtBeanInfo.CLSID, 16));
            setShortDescription(Res.get(SmallEcuProtBeanInfo.CLSID, 17));
            setPreferred(true);
            setMandatory(0);
        }
    }

    /**
     * Plain string property, the counterpart of the only String field in SmallEcuProtNucleus,
     * which is written with writeString rather than as a reference.
     */
    private static class AquaLogFunctionPropertyDescriptor extends StringPropertyDescriptor {
        AquaLogFunctionPropertyDescriptor(Class<SmallEcuProt> aBeanClass) throws Exception {
            super("aquaLogFunction", aBeanClass);
            setDisplayName(Res.get(SmallEcuProtBeanInfo.CLSID, 18));
            setShortDescription(Res.get(SmallEcuProtBeanInfo.CLSID, 19));
            setPreferred(true);
            setMandatory(0);
        }
    }

}
