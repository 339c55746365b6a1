/*
 * Describes XentryTiles to the bean framework: a bean descriptor in the authoring group and four
 * object properties appended to those inherited from ContainerTacticSupportBeanInfo. Each property
 * is a nested descriptor that binds one XentryTiles property constant and takes its display name
 * and description from Res under CLSID. It also marks itself preferred and restricts the accepted
 * reference type.
 */
package com.ixtatia.fusoko.tiles;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.function.FunctionModel;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Bean info for {@link XentryTiles}.
 */
public class XentryTilesBeanInfo extends ContainerTacticSupportBeanInfo {

    private static final int CLSID = 10324;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(XentryTilesBeanInfo.class);

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The four descriptors are built in one expression, so an exception from any one of
            // them drops all four: the warning is logged and null is returned.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[]{
                new XentryTilesBeanInfo.SymptomTreePropertyDescriptor(getBeanClass()),
                new XentryTilesBeanInfo.ModulTreesPropertyDescriptor(getBeanClass()),
                new XentryTilesBeanInfo.ModulTextsPropertyDescriptor(getBeanClass()),
                new XentryTilesBeanInfo.ModuleActionTreePropertyDescriptor(getBeanClass())});
        } catch (Exception ex) {
            LOGGER.warn("Error adding property descriptors", ex);
        }
        return null;
    }

    @Override
    protected Class<XentryTiles> getBeanClass() {
        return XentryTiles.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        // Index 1 under CLSID is used for the bean itself; the properties use the pairs 2 and 3, 4
        // and 5, 6 and 7, and 8 and 9 for name and description.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    private static class SymptomTreePropertyDescriptor extends ObjectPropertyDescriptor {

        SymptomTreePropertyDescriptor(Class<XentryTiles> beanClass) throws Exception {
            super(XentryTiles.PROPERTY_SYMPTOMTREE, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);
            // Symptom tree references must be HierarchicalSymptomRef, the type that
            // getSymptomTreeAsRef resolves to.
            setReferenceClass(HierarchicalSymptomRef.class);
        }
    }

    private static class ModulTreesPropertyDescriptor extends ObjectPropertyDescriptor {

        ModulTreesPropertyDescriptor(Class<XentryTiles> beanClass) throws Exception {
            super(XentryTiles.PROPERTY_MODULTREES, beanClass);
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(0);
            // Module trees point to an InternalFolder, whose active TacticModel children are
            // collected by XentryTiles.getModulTacticModels.
            setReferenceClass(InternalFolder.class);
        }
    }

    private static class ModulTextsPropertyDescriptor extends ObjectPropertyDescriptor {

        ModulTextsPropertyDescriptor(Class<XentryTiles> beanClass) throws Exception {
            super(XentryTiles.PROPERTY_MODULTEXTS, beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(0);
            // Module texts also point to an InternalFolder; getRawTexts reads its active
            // PresenterItemBean children.
            setReferenceClass(InternalFolder.class);
        }
    }

    private static class ModuleActionTreePropertyDescriptor extends ObjectPropertyDescriptor {

        ModuleActionTreePropertyDescriptor(Class<XentryTiles> beanClass) throws Exception {
            super(XentryTiles.PROPERTY_MODULEACTIONTREE, beanClass);
            setDisplayName(Res.get(CLSID, 8));
            setShortDescription(Res.get(CLSID, 9));
            setPreferred(true);
            setMandatory(0);
            // The action tree must be a FunctionModel, matching the type that
            // getModulActionTreeAsFunction resolves to.
            setReferenceClass(FunctionModel.class);
        }
    }
}
