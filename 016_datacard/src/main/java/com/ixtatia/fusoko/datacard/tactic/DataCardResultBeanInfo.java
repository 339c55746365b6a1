/*
 * Describes DataCardResult to JavaBeans introspection by appending three reference properties to
 * those inherited from GrAtomBeanInfo and supplying a bean descriptor marked hidden. Each
 * reference class set here matches the type DataCardResult resolves that property to with
 * getRefObject, so the two have to change together.
 */
package com.ixtatia.fusoko.datacard.tactic;

import com.ixtatia.fusoko.stdcontext.IContextFolder;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo for {@link DataCardResult}
 */
public class DataCardResultBeanInfo extends GrAtomBeanInfo {
        /**
         * Resource key for every Res.get call in this class: index 1 gives the bean name, and
         * indices 2 to 7 give a display name and short description for each property in turn.
         */
        private static final int CLSID = 10457;
        private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(DataCardResultBeanInfo.class);

        @Override
        public PropertyDescriptor[] getPropertyDescriptors() {
                try {
                        // Inherited descriptors come first and the three new ones follow in this
                        // order; if any constructor throws IntrospectionException the whole result
                        // becomes null after a warning, which BeanInfo treats as a request for
                        // automatic introspection.
                        return addPropertyDescriptors(super.getPropertyDescriptors(),
                                        new PropertyDescriptor[] {
                                                        new SaCodesFolderPropertyDescriptor(getBeanClass()),
                                                        new EcuListFolderPropertyDescriptor(getBeanClass()),
                                                        new NumDataCardEcusPropertyDescriptor(getBeanClass())
                                        });
                } catch (IntrospectionException e) {
                        LOGGER.warn("Error adding property descriptors", e);
                        return null;
                }
        }

        /**
         * Passed to each descriptor so the property names are resolved against DataCardResult.
         */
        protected Class<DataCardResult> getBeanClass() {
                return DataCardResult.class;
        }

        public BeanDescriptor getBeanDescriptor() {
                BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
                bd.setValue("BeanGroup1", GROUP_VALUE);
                bd.setPreferred(false);
                bd.setExpert(false);
                bd.setHidden(true); // only innate - overwrite BeanInfos of GrAtom
                return bd;
        }

        /**
         * <code>PropertyDescriptor</code> to access saCodesFolder.
         */
        private static class SaCodesFolderPropertyDescriptor extends
                        ObjectPropertyDescriptor {

                /**
                 * Creates a new <code>SaCodesFolderPropertyDescriptor</code>.
                 *
                 * @param beanClass
                 * @throws IntrospectionException
                 */
                SaCodesFolderPropertyDescriptor(Class<DataCardResult> beanClass)
                                throws IntrospectionException {
                        // The name is the same constant DataCardResult passes to
                        // firePropertyChange, so descriptor and change events use one key.
                        super(DataCardResult.PROPERTY_SACODESFOLDER, beanClass);

                        setDisplayName(Res.get(CLSID, 2));
                        setShortDescription(Res.get(CLSID, 3));
                        setPreferred(true);
                        setMandatory(0);
                        // Matches getSaCodesFolderAsFolder, which resolves the stored reference as
                        // an IContextFolder.
                        setReferenceClass(IContextFolder.class);
                }
        }

        private static class EcuListFolderPropertyDescriptor extends
                        ObjectPropertyDescriptor {

                /**
                 * Creates a new <code>EcuListFolderPropertyDescriptor</code>.
                 *
                 * @param beanClass
                 * @throws IntrospectionException
                 */
                EcuListFolderPropertyDescriptor(Class<DataCardResult> beanClass)
                                throws IntrospectionException {
                        super(DataCardResult.PROPERTY_ECULISTFOLDER, beanClass);

                        setDisplayName(Res.get(CLSID, 4));
                        setShortDescription(Res.get(CLSID, 5));
                        setPreferred(true);
                        setMandatory(0);
                        // Matches getEcuListFolderAsFolder, which resolves the stored reference as
                        // an InternalFolder.
                        setReferenceClass(InternalFolder.class);
                }
        }

        private static class NumDataCardEcusPropertyDescriptor extends
                        ObjectPropertyDescriptor {

                /**
                 * Creates a new <code>NumDataCardEcusPropertyDescriptor</code>.
                 *
                 * @param beanClass
                 * @throws IntrospectionException
                 */
                NumDataCardEcusPropertyDescriptor(Class<DataCardResult> beanClass)
                                throws IntrospectionException {
                        super(DataCardResult.PROPERTY_NUMDATACARDECUS, beanClass);

                        setDisplayName(Res.get(CLSID, 6));
                        setShortDescription(Res.get(CLSID, 7));
                        setPreferred(true);
                        setMandatory(2);
                        // vehicleDataCardReceived resolves this reference as an
                        // IntegerVariableAtom and writes the ECU count into it, or 0 for a
                        // scrapped vehicle; when it does not resolve, the write is skipped.
                        setReferenceClass(IntegerVariableAtom.class);
                }
        }
}
