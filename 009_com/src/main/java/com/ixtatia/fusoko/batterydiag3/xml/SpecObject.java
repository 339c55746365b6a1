package com.ixtatia.fusoko.batterydiag3.xml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Base of the spec model objects: an EMF object of an EClass of one of the spec packages (see
 * {@link SpecPackage}); the typed getters of the subclasses read its features by name.
 */
public abstract class SpecObject extends DynamicEObjectImpl {

    protected Object get(final String featureName) {
        EStructuralFeature feature = eClass().getEStructuralFeature(featureName);
        if (feature == null) {
            throw new IllegalArgumentException(eClass().getName() + " has no feature " + featureName);
        }
        return eGet(feature);
    }

    protected String getString(final String featureName) {
        return (String) get(featureName);
    }

    protected int getInt(final String featureName) {
        return (Integer) get(featureName);
    }

    protected double getDouble(final String featureName) {
        return (Double) get(featureName);
    }

    protected boolean getBoolean(final String featureName) {
        return (Boolean) get(featureName);
    }

    @SuppressWarnings("unchecked")
    protected <T> EList<T> getList(final String featureName) {
        return (EList<T>) get(featureName);
    }
}
