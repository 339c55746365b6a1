// Stand-in for the host runtime (symptoms): common part of symptom atoms (chosen flag, status).
package com.teradyne.ds.gradex.hierarchicalSymptoms;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;

import java.util.Objects;

public abstract class AbstractSymptom extends ContainerAtom implements HierarchicalSymptomModel {

    public static final String PROPERTY_BOOLEANVALUE = "booleanValue";
    public static final String PROPERTY_STATUS = "status";

    @Override
    protected Nucleus createNucleus() {
        return new SymptomNucleus();
    }

    SymptomNucleus symptomNucleus() {
        return (SymptomNucleus) getNucleus();
    }

    @Override
    public Boolean getBooleanValue() {
        return symptomNucleus().value;
    }

    @Override
    public void setBooleanValue(Boolean value) {
        Boolean old = symptomNucleus().value;
        symptomNucleus().value = value;
        if (!Objects.equals(old, value)) {
            firePropertyChange(PROPERTY_BOOLEANVALUE, old, value);
            firePropertyChange("value", old, value);
        }
    }

    public void setBooleanValue(boolean value) {
        setBooleanValue(Boolean.valueOf(value));
    }

    @Override
    public Object getValue() {
        return getBooleanValue();
    }

    @Override
    public void setValue(Object value) {
        setBooleanValue(value == null ? null : Boolean.valueOf(value.toString()));
    }

    @Override
    public void clearValue() {
        setBooleanValue((Boolean) null);
    }

    /** @return the status (0: normal, 2: deprecated) */
    public int getStatus() {
        return symptomNucleus().status;
    }

    public void setStatus(int status) {
        int old = symptomNucleus().status;
        symptomNucleus().status = status;
        firePropertyChange(PROPERTY_STATUS, old, status);
    }

    @Override
    public boolean isEmpty() {
        return getContentCount() == 0;
    }

    public int childrenCount() {
        return getContentCount();
    }
}
