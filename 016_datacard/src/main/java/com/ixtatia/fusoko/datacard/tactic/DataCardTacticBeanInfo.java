/*
 * Describes DataCardTactic to the bean tooling by adding an enum property for the action and an
 * object property for the DataCardResult reference to the inherited descriptors, and by supplying
 * a hidden bean descriptor in the authoring group. Display names and descriptions are looked up in
 * Res under this class's CLSID.
 */
package com.ixtatia.fusoko.datacard.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class DataCardTacticBeanInfo extends ContainerTacticSupportBeanInfo {

    private static final int CLSID = 10456;

    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(DataCardTacticBeanInfo.class);

    public DataCardTacticBeanInfo() {
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
                    new ActionPropertyDescriptor(getBeanClass()),
                    new DataCardResultPropertyDescriptor(getBeanClass())
            });
        } catch (IntrospectionException e) {
            // On an introspection failure the warning is logged and null is returned instead of
            // the inherited descriptors.
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }

    protected Class<DataCardTactic> getBeanClass() {
        return DataCardTactic.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        bd.setPreferred(false);
        bd.setExpert(false);
        bd.setHidden(true);
        return bd;
    }

    private static class ActionPropertyDescriptor extends EnumPropertyDescriptor {
        ActionPropertyDescriptor(Class<DataCardTactic> beanClass) throws IntrospectionException {
            super(DataCardTactic.PROPERTY_ACTION, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(1);

            // Both arrays follow the order of the ACTION_TYPE constants 0 to 5, so adding an
            // action means extending both arrays and the constants in the same position.
            String[] xmlTags = {"CallServer", "ReadResponse", "isRequestRunning", "hasRequestFailed", "isResultAvailable", "CallServerForced"};
            String[] tags = {Res.get(CLSID, 4), Res.get(CLSID, 5), Res.get(CLSID, 8), Res.get(CLSID, 9), Res.get(CLSID, 10), Res.get(CLSID, 11)};
            this.setTags(tags);
            this.setXmlTags(xmlTags);
        }
    }

    private static class DataCardResultPropertyDescriptor extends ObjectPropertyDescriptor {
        DataCardResultPropertyDescriptor(Class<DataCardTactic> beanClass) throws IntrospectionException {
            super(DataCardTactic.PROPERTY_DATACARDRESULT, beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(2);

            // Restricts the reference to DataCardResult, the type execute resolves it to with
            // getRefObject.
            setReferenceClass(DataCardResult.class);
        }
    }
}
