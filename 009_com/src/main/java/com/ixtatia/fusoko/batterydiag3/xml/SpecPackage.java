package com.ixtatia.fusoko.batterydiag3.xml;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Builds the EPackage of one spec XML format: one EClass per element type, whose instance class
 * is the {@link SpecObject} subclass of that element; XML attributes and child elements are its
 * attributes and containment references, named as in the XML. The package's factory creates the
 * instances of those classes.
 */
public class SpecPackage {

    private final EPackage ePackage;

    public SpecPackage(final String name, final String nsURI) {
        ePackage = EcoreFactory.eINSTANCE.createEPackage();
        ePackage.setName(name);
        ePackage.setNsPrefix(name);
        ePackage.setNsURI(nsURI);
        ePackage.setEFactoryInstance(new EFactoryImpl() {
            @Override
            protected EObject basicCreate(final EClass eClass) {
                try {
                    SpecObject object = (SpecObject) eClass.getInstanceClass().getDeclaredConstructor().newInstance();
                    object.eSetClass(eClass);
                    return object;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + eClass.getName(), e);
                }
            }
        });
    }

    public EPackage getEPackage() {
        return ePackage;
    }

    /** Adds the EClass of a model class, named like it. */
    public EClass eClass(final Class<? extends SpecObject> instanceClass) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(instanceClass.getSimpleName());
        eClass.setInstanceClass(instanceClass);
        ePackage.getEClassifiers().add(eClass);
        return eClass;
    }

    /** Adds a single-valued attribute. */
    public void attribute(final EClass eClass, final String name, final EDataType type) {
        attribute(eClass, name, type, false);
    }

    /** Adds an attribute; a many-valued one is a whitespace-separated list in the XML. */
    public void attribute(final EClass eClass, final String name, final EDataType type, final boolean many) {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setName(name);
        attribute.setEType(type);
        attribute.setUnique(false);
        attribute.setUpperBound(many ? -1 : 1);
        eClass.getEStructuralFeatures().add(attribute);
    }

    /** Adds a containment reference: child elements of that name. */
    public void containment(final EClass eClass, final String name, final EClassifier type, final boolean many) {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setName(name);
        reference.setEType(type);
        reference.setContainment(true);
        reference.setUpperBound(many ? -1 : 1);
        eClass.getEStructuralFeatures().add(reference);
    }
}
